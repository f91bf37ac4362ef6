/*
 * Shows a screen that only sets the shared toolbar-and-frame layout; no fragment is added.
 */
package com.aldatra.imquestion;

import android.os.Bundle;

import com.aldatra.imquestion.base.MyActivity;

public class UserQuestion extends MyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_frame);
    }
}
