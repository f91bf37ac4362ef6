/*
 * Validates nickname input before saving. Empty text and text longer than 8 characters are each
 * rejected with a toast and not dismissed here. Otherwise updateNickName is called and the dialog
 * is dismissed.
 */
package com.aldatra.imquestion.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class MyAccountNicknameDialogListener implements DialogInterface.OnClickListener {
    final MyAccountActivity activity;
    final EditText editText;

    MyAccountNicknameDialogListener(MyAccountActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String nickName = editText.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            activity.showToast("昵称不能为空");
        } else if (nickName.length() > 8) {
            activity.showToast("昵称长度不能大于8个字符");
        } else {
            activity.updateNickName(nickName);
            dialog.dismiss();
        }
    }
}
