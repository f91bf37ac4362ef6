/*
 * Reports a tap on one of my keyword icons to the above view's listener as if the icon had been
 * dropped, passing the icon's own info.
 */
package com.aldatra.imquestion.view.dragexpandgrid.view;

import android.view.View;

import com.aldatra.imquestion.view.dragexpandgrid.model.DragIconInfo;

class IconClickListener implements View.OnClickListener {
    final CustomAboveView aboveView;
    final DragIconInfo info;

    IconClickListener(CustomAboveView aboveView, DragIconInfo info) {
        this.aboveView = aboveView;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        aboveView.listener.onIconDropped(info);
    }
}
