/*
 * When its popup closes, shows the tab strip again and hides the all-classes label. This is the
 * reverse of the visibility swap the dropdown click listener makes.
 */
package com.aldatra.imquestion.activity;

import android.view.View;
import android.widget.PopupWindow;

class IndexAllServiceDismissListener implements PopupWindow.OnDismissListener {
    final IndexAllServiceActivity activity;

    IndexAllServiceDismissListener(IndexAllServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.tabL.setVisibility(View.VISIBLE);
        activity.tvAllClass.setVisibility(View.GONE);
    }
}
