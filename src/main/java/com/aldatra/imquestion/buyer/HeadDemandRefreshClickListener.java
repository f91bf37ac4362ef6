/*
 * Shows the header's share dialog when the attached view is clicked.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

class HeadDemandRefreshClickListener implements View.OnClickListener {
    HeadDemandRefreshClickListener(HeadDemandView view) { this.view = view; }

    final HeadDemandView view;

    @Override
    public void onClick(View v) {
        view.showShareDialog();
    }
}
