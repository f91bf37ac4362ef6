package com.aldatra.imquestion;

import android.os.Bundle;

/**
 * Shows the service agreement from a page bundled in assets: the rules screen with another page.
 */
public class Listen extends Role {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("服务协议");
        webview.loadUrl("file:///android_asset/listen.html");
    }
}
