/*
 * Handles a click on one text cell of the grid, and does nothing when the grid has no listener. In
 * select mode it toggles the cell's selected state, which is kept both in the TextView tag and in
 * the child info. A selected cell gets the primary background with white text, and an unselected
 * cell gets a white background. Every click that has a listener then records the cell's window
 * position on the info and passes the info to the listener.
 */
package com.aldatra.imquestion.view.dragexpandgrid.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.view.dragexpandgrid.model.DargChildInfo;

class GridItemClickListener implements View.OnClickListener {

    final CustomGridView gridView;
    final TextView textView;
    final DargChildInfo info;

    GridItemClickListener(CustomGridView gridView, TextView textView, DargChildInfo info) {
        this.gridView = gridView;
        this.textView = textView;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (gridView.listener != null) {
            if (gridView.selectMode) {
                Object tagObj = textView.getTag();
                // A missing tag counts as unselected, so the first click on a fresh cell selects
                // it.
                boolean selected = tagObj != null && (Boolean) tagObj;
                if (selected) {
                    if (info.is_have_receive()) {
                        textView.setTextColor(Color.BLACK);
                    } else {
                        textView.setTextColor(Color.GRAY);
                    }
                    textView.setBackgroundColor(gridView.context.getResources().getColor(R.color.white));
                    textView.setTextColor(gridView.context.getResources().getColor(R.color.black));
                    textView.setTag(false);
                    info.setSelect(false);
                } else {
                    textView.setBackgroundColor(gridView.context.getResources().getColor(R.color.primary));
                    textView.setTextColor(gridView.context.getResources().getColor(R.color.white));
                    textView.setTag(true);
                    info.setSelect(true);
                }
            }

            // getLocationInWindow fills x at index 0 and y at index 1, measured from the window's
            // origin rather than the screen's; the listener receives it as the start location.
            int[] position = new int[2];
            textView.getLocationInWindow(position);
            info.setStartLocation(position);
            gridView.listener.onItemClick(info);
        }
    }
}
