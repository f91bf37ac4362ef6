/*
 * Receives the Alipay result posted under what 1 and reacts on the handler's thread. The raw
 * result string is parsed into a PayResult. Status 9000 shows success and opens the result page
 * with true; 8000 only shows a confirming toast and opens nothing; any other status shows failure
 * and opens the result page with false.
 */
package com.aldatra.imquestion.buyer;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.aldatra.imquestion.conf.PayResult;

class GoPayAlipayResultHandler extends Handler {
    GoPayAlipayResultHandler(GoPayActivity activity) { this.activity = activity; }

    final GoPayActivity activity;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // msg.obj must be the String returned by PayTask.pay, as GoPayAlipayRunnable sends
                // it.
                PayResult result = new PayResult((String) msg.obj);
                result.parse();
                String resultStatus = result.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    activity.openResultPage(true);
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

                        activity.openResultPage(false);
                    }
                }
                break;
        }
    }
}
