package com.aldatra.imquestion;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.view.ProgressWebView;
import com.aldatra.imquestion.base.MyActivity;

/**
 * Shows the service agreement from a page bundled in assets.
 */
public class Listen extends MyActivity {

    @Bind(R.id.webview)
    ProgressWebView webview;
    @Bind(R.id.tv_actionbar_title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.role);
        ButterKnife.bind(this);
        title.setText("服务协议");
        // JavaScript is enabled and UTF-8 is the default encoding, so the bundled page renders and
        // runs as written.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.loadUrl("file:///android_asset/listen.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after super.onDestroy has run.
        webview.destroy();
    }

    @OnClick(R.id.iv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}
