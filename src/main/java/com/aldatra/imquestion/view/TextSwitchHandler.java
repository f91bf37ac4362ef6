/*
 * Advances the text switcher to its next text when message code 1 arrives and ignores all other
 * codes; TextSwitchTimerTask is the sender of code 1.
 */
package com.aldatra.imquestion.view;

import android.os.Handler;
import android.os.Message;

class TextSwitchHandler extends Handler {
    final TextSwitcherView switcher;

    TextSwitchHandler(TextSwitcherView switcher) {
        this.switcher = switcher;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                switcher.showNextText();
                break;
            default:
                break;
        }

    }
}
