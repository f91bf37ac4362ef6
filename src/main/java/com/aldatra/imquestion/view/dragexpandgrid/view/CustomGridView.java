/*
 * Builds one centred TextView row per keyword and wires each row's tap and long-press to listeners
 * that hold this view. Taps are reported through listener. The owner sets selectMode before
 * calling setChildren.
 */
package com.aldatra.imquestion.view.dragexpandgrid.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldatra.imquestion.view.dragexpandgrid.model.DargChildInfo;

import java.util.List;

/**
 * The keywords of a sub-category, one per row. In select mode a tap toggles the keyword's
 * selection before it is reported.
 */
public class CustomGridView extends LinearLayout {

    public interface OnChildClickListener {
        void onItemClick(DargChildInfo info);
    }

    final Context context;
    OnChildClickListener listener;
    boolean selectMode;

    public CustomGridView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
    }

    /**
     * Removes every existing row first, so calling this again with a new list never duplicates
     * rows, and an empty list leaves the view empty.
     */
    void setChildren(List<DargChildInfo> children) {
        removeAllViews();
        for (DargChildInfo info : children) {
            TextView textView = new TextView(context);
            textView.setText(info.getName());
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(new GridItemClickListener(this, textView, info));
            textView.setOnLongClickListener(new GridItemLongClickListener(this));
            addView(textView);
        }
    }
}
