/*
 * Forwards a grid tap to the popup's LabelSelectListener as the tapped position;
 * setOnLabelSelectListener must have been called before any tap.
 */
package com.aldatra.imquestion.view;

import android.view.View;
import android.widget.AdapterView;

class LabelGridItemClickListener implements AdapterView.OnItemClickListener {
    final LabelPopupWindow popup;

    LabelGridItemClickListener(LabelPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.listener.onLabelSelected(position);
    }
}
