/*
 * Dialog button listener that, whichever button is pressed, makes the Ask screen behave as if the
 * back key were pressed.
 */
package com.aldatra.imquestion;

import android.content.DialogInterface;

/**
 * 对话框点击后返回
 *
 */
class BackPressedClick implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ask.onBackPressed();
    }

    final Ask ask;

    BackPressedClick(Ask ask) {
        this.ask = ask;
    }
}
