/*
 * A Runnable that sends the broadcast_update_home action from AllServiceActivity, so the broadcast
 * can be posted for later execution.
 */
package com.aldatra.imquestion.activity;

import android.content.Intent;

/**
 * 发送广播
 */
class HomeUpdateBroadcastRunnable implements Runnable {
    final AllServiceActivity activity;

    HomeUpdateBroadcastRunnable(AllServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_home"));
    }
}
