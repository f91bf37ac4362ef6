/*
 * A horizontal row that setIcons rebuilds from a list of DragIconInfo. Each entry becomes one
 * centred TextView of equal width, and each gets its own IconClickListener built with this view
 * and that info. The OnDragItemListener is stored in a package-visible field so listeners in this
 * package can reach it.
 */
package com.aldatra.imquestion.view.dragexpandgrid.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldatra.imquestion.view.dragexpandgrid.model.DargChildInfo;
import com.aldatra.imquestion.view.dragexpandgrid.model.DragIconInfo;

import java.util.List;

/**
 * The row of my keywords above the grid; a tapped keyword is reported as dropped.
 */
public class CustomAboveView extends LinearLayout {

    public interface OnDragItemListener {
        void onIconDropped(DragIconInfo info);

        void onChildDropped(DargChildInfo info);

        void onChildRemoved(DargChildInfo info);
    }

    /**
     * Null until setOnDragItemListener is called.
     */
    OnDragItemListener listener;

    public CustomAboveView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    void setOnDragItemListener(OnDragItemListener listener) {
        this.listener = listener;
    }

    void setIcons(List<DragIconInfo> icons) {
        // Clears the old views, so calling setIcons again replaces the row instead of adding to
        // it.
        removeAllViews();
        for (DragIconInfo info : icons) {
            TextView textView = new TextView(getContext());
            textView.setText(info.getName());
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(new IconClickListener(this, info));
            // Width 0 with weight 1 splits the row evenly; four keywords on a 1080 px row get 270
            // px each.
            addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
