package com.aldatra.imquestion.view;

import android.view.View;

import com.aldatra.imquestion.Login;
import com.aldatra.imquestion.NewHomeActivity;
import com.aldatra.imquestion.base.MyActivity;

/**
 * The button on the last guide page leaves the start screen as its timed jump would: home when
 * signed in, else sign-in.
 */
class GuideButtonClickListener implements View.OnClickListener {
    final GuideView guideView;

    GuideButtonClickListener(GuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onClick(View view) {
        MyActivity activity = (MyActivity) guideView.context;
        if (activity.config.isLoggedIn()) {
            activity.openActivity(NewHomeActivity.class);
        } else {
            activity.openActivity(Login.class);
        }
        activity.finish();
    }
}
