/*
 * Holds the owning picker fragment, so a tap can start the system picker through its pickImages
 * method.
 */
package com.zalvotia.base;

import android.view.View;

/**
 * The "add" tile opens the image picker.
 */
class AddImageClickListener implements View.OnClickListener {

    final ImagePickerFragment fragment;

    AddImageClickListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pickImages();
    }
}
