/*
 * Runs an Alipay payment as a Runnable and hands the SDK's result string to AlipayResultHandler
 * through the activity's handler.
 */
package com.aldatra.imquestion.buyer;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask implements Runnable {
    final NoPayActivity activity;
    final String payInfo;

    AlipayPayTask(NoPayActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    public void run() {
        String result = new PayTask(this.activity).pay(this.payInfo, true);
        Message msg = new Message();
        // This must stay 1, because the handler reacts only to what == 1.
        msg.what = 1;
        msg.obj = result;
        this.activity.handler.sendMessage(msg);
    }
}
