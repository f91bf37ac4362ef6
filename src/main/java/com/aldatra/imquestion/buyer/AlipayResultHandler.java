/*
 * Turns the Alipay result string posted by AlipayPayTask into a toast and, unless the result is
 * still being confirmed, opens the next page.
 */
package com.aldatra.imquestion.buyer;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.aldatra.imquestion.conf.PayResult;

class AlipayResultHandler extends Handler {
    final NoPayActivity activity;

    AlipayResultHandler(NoPayActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                PayResult result = new PayResult((String) message.obj);
                result.parse();
                String resultStatus = result.getResultStatus();
                // 9000 shows the success toast and opens the next page with true. 8000 only shows
                // a toast that confirmation is pending, so the page stays. Any other status, null
                // included, shows the failure toast and opens the next page with false.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(this.activity, "支付成功", Toast.LENGTH_SHORT).show();
                    this.activity.openNextPage(true);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(this.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.activity, "支付失败", Toast.LENGTH_SHORT).show();
                    this.activity.openNextPage(false);
                }
                break;
        }
    }
}
