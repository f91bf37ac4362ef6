/*
 * Hides HomeActivity's mask view when tapped and records that in MockPrefs.
 */
package com.aldatra.imquestion;

import android.view.View;

import com.aldatra.imquestion.conf.MockPrefs;

class MockViewClickListener implements View.OnClickListener {
    final HomeActivity activity;

    MockViewClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * 在Home页面点击消除蒙版
     */
    @Override
    public void onClick(View view) {
        // Only a visible mask is hidden and recorded, so repeat calls do not write MockPrefs
        // again.
        if (activity.mockView.getVisibility() == View.VISIBLE) {
            activity.mockView.setVisibility(View.GONE);
            MockPrefs.getInstance(activity).setHomeMock();
        }
    }
}
