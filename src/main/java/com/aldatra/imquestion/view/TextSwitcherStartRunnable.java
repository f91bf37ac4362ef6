/*
 * Sets the first text, then starts a new Timer that runs rotateTask after 1000 ms and every 3000
 * ms after that.
 */
package com.aldatra.imquestion.view;

import java.util.Timer;

class TextSwitcherStartRunnable implements Runnable {
    final TextSwitcherView switcher;

    TextSwitcherStartRunnable(TextSwitcherView switcher) {
        this.switcher = switcher;
    }

    @Override
    public void run() {
        switcher.setText("替身就是你自己");
        switcher.timer = new Timer();
        switcher.timer.schedule(switcher.rotateTask, 1000, 3000);
    }
}
