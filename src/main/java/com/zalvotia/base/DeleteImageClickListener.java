/*
 * Keeps the row index from when the row was drawn and asks the picker to remove that index when
 * tapped.
 */
package com.zalvotia.base;

import android.view.View;

/**
 * Drops one image from ImagePickerFragment.
 */
class DeleteImageClickListener implements View.OnClickListener {

    final ImagePickerFragment fragment;
    final int position;

    DeleteImageClickListener(ImagePickerFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        fragment.removeImage(position);
    }
}
