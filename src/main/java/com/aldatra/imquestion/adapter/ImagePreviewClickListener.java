/*
 * Opens LookBigImage for a tapped UploadImageAdapter cell, passing all the images and the tapped
 * index so the viewer starts on that image.
 */
package com.aldatra.imquestion.adapter;

import android.content.Intent;
import android.view.View;

import com.zalvotia.base.LookBigImage;

class ImagePreviewClickListener implements android.view.View.OnClickListener {
    private final UploadImageAdapter adapter;
    private final int position;

    ImagePreviewClickListener(UploadImageAdapter _adapter, int _position) {
        adapter = _adapter;
        position = _position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, LookBigImage.class);
        // getFullUrls adds the upload host prefix to each stored name, so the viewer gets loadable
        // addresses instead of bare names.
        intent.putExtra("images", adapter.getFullUrls());
        intent.putExtra("position", position);
        adapter.context.startActivity(intent);
    }
}
