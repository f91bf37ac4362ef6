/*
 * Validates a phone number before binding. Empty input and input that StringUtils.isPhoneNumber
 * rejects each get their own toast and no dismiss. Valid input goes to bindPhone, and then the
 * dialog is dismissed.
 */
package com.aldatra.imquestion.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.zalvotia.utils.StringUtils;

class MyAccountPhoneDialogListener implements DialogInterface.OnClickListener {
    final MyAccountActivity activity;
    final EditText editText;

    MyAccountPhoneDialogListener(MyAccountActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String phone = editText.getText().toString();
        // The empty check runs first so blank input gets the more specific message.
        if (TextUtils.isEmpty(phone)) {
            activity.showToast("手机号不能为空");
        } else if (!StringUtils.isPhoneNumber(phone)) {
            activity.showToast("请输入正确的手机号码");
        } else {
            activity.bindPhone(phone);
            dialog.dismiss();
        }
    }
}
