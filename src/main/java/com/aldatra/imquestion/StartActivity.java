/*
 * Runs the launch screen. If the config reports a stored login, it starts either a third-party or
 * a normal auto-login. It then shows the guide the first time, marking guide version 2 as shown.
 * Otherwise it shows the start image and posts a redirect task to run after 1000 ms. onDestroy
 * removes that pending redirect.
 */
package com.aldatra.imquestion;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.util.GuidePrefs;
import com.aldatra.imquestion.util.LoginActions;
import com.aldatra.imquestion.view.GuideView;

public class StartActivity extends MyActivity {

    Handler handler = new Handler();
    Runnable jumpTask = new StartRedirectTask(this);
    private RelativeLayout guideLayout;
    private ImageView startImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        guideLayout = (RelativeLayout) findViewById(R.id.rl_guide);
        startImage = (ImageView) findViewById(R.id.iv_start);

        // The login starts before the guide check, so it begins whichever branch below is taken.
        if (config.isLoggedIn()) {
            autoLogin();
        }

        // The flag is set right after the guide is added, so the guide appears once; later
        // launches take the delayed-redirect branch.
        if (!GuidePrefs.isGuideShown(this, 2)) {
            guideLayout.setVisibility(View.VISIBLE);
            startImage.setVisibility(View.GONE);
            GuideView guideView = new GuideView(this);
            guideLayout.addView(guideView);
            GuidePrefs.setGuideShown(this, 2, true);
        } else {
            guideLayout.setVisibility(View.GONE);
            startImage.setVisibility(View.VISIBLE);
            // The redirect is posted only on the non-guide path; when the guide is shown, no
            // redirect task is posted here.
            handler.postDelayed(jumpTask, 1000);
        }
    }

    private void autoLogin() {
        if (config.isThirdPartyLogin()) {
            LoginActions.thirdLogin(this);
        } else {
            LoginActions.autoLogin(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the task stops a pending redirect from firing after the screen is destroyed,
        // for example when it closes within the 1000 ms delay.
        handler.removeCallbacks(jumpTask);
        super.onDestroy();
    }
}
