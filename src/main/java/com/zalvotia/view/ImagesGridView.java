package com.zalvotia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.aldatra.imquestion.adapter.UploadImageAdapter;

/**
 * Thumbnails of a comma-separated list of uploaded image names; a tap opens the full-size viewer.
 * It measures all its rows, so it can sit inside a list row or a scrolling parent.
 */
public class ImagesGridView extends GridView {

    public ImagesGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(3);
    }

    /**
     * Null, "" or a string containing "null" hides the grid.
     */
    public void setImages(String images) {
        if (images == null || images.length() == 0 || images.contains("null")) {
            setAdapter(null);
            setVisibility(GONE);
        } else {
            setAdapter(new UploadImageAdapter(getContext(), images.split(",")));
            setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
