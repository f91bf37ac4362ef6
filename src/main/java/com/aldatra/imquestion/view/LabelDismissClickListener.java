/*
 * Dismisses the label popup when its dismiss area is clicked; LabelPopupWindow attaches it to that
 * area.
 */
package com.aldatra.imquestion.view;

import android.view.View;

class LabelDismissClickListener implements View.OnClickListener {
    final LabelPopupWindow popup;

    LabelDismissClickListener(LabelPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
