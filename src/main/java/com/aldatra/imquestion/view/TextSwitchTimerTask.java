/*
 * Runs on the Timer's background thread, so it only sends message 1 to the switcher's handler,
 * which changes the text on the handler's own thread.
 */
package com.aldatra.imquestion.view;

import android.os.Message;

import java.util.TimerTask;

/*
*
* 定时器用来启动handler发送消息
* */
class TextSwitchTimerTask extends TimerTask {
    final TextSwitcherView switcher;

    TextSwitchTimerTask(TextSwitcherView switcher) {
        this.switcher = switcher;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        switcher.rotateHandler.sendMessage(message);
    }
}
