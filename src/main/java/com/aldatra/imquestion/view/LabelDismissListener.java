/*
 * Click listener that dismisses the LabelPopup it was built with; LabelPopup sets it on its
 * dismiss wrapper.
 */
package com.aldatra.imquestion.view;

import android.view.View;

class LabelDismissListener implements View.OnClickListener {
    final LabelPopup popup;

    LabelDismissListener(LabelPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
