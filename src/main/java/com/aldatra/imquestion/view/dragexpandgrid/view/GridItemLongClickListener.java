/*
 * Consumes every long click on a grid item, whether or not a listener is set.
 */
package com.aldatra.imquestion.view.dragexpandgrid.view;

import android.view.View;

class GridItemLongClickListener implements View.OnLongClickListener {

    final CustomGridView gridView;

    GridItemLongClickListener(CustomGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public boolean onLongClick(View v) {
        if (gridView.listener != null) {
        }
        // Returning true marks the long press as handled, so no ordinary click follows it.
        return true;
    }
}
