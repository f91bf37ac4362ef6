/*
 * Stand-in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask); the real one pays
 * through the Alipay app and Alipay's servers. Plain stand-in of a billing service that is not
 * there: pay() answers "unpaid", in Alipay's result format, as when the user backs out:
 *   resultStatus={6001};memo={用户中途取消};result={}
 * Only a test may make it answer paid (resultStatus 9000), with answerPaidForTests(true); it is off
 * by default and nothing in the app or its start command turns it on.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: true makes pay() answer paid, false (the default) unpaid. */
    public static void answerPaidForTests(boolean paid) {
        answerPaid = paid;
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        if (answerPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
