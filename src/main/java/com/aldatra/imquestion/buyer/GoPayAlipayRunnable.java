/*
 * Calls the Alipay SDK's PayTask.pay with the order parameters and forwards the raw result string
 * to the activity's paymentHandler as what 1. pay waits for the payment flow to end, so this
 * belongs on a worker thread.
 */
package com.aldatra.imquestion.buyer;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class GoPayAlipayRunnable implements Runnable {
    GoPayAlipayRunnable(GoPayActivity activity, String params) {
        this.activity = activity;
        this.payParams = params;
    }

    final GoPayActivity activity;
    final String payParams;

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(payParams, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        // A fresh Message is built and sent through the handler, so GoPayAlipayResultHandler
        // handles the result on its own thread.
        activity.paymentHandler.sendMessage(msg);
    }
}
