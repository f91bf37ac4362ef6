package com.aldatra.imquestion;

import android.os.Bundle;

/**
 * Shows the penalty rules from a page bundled in assets: the rules screen with another page.
 */
public class Punishment extends Role {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("处罚规则");
        webview.loadUrl("file:///android_asset/punishment.html");
    }
}
