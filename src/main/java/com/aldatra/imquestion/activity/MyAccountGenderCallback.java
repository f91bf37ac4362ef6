/*
 * Applies a gender change after the server accepts it. Code 1 shows 男 and stores true on the
 * cached user, and any other code shows 女 and stores false. A failure only shows a toast.
 */
package com.aldatra.imquestion.activity;

import com.zalvotia.utils.ApiClient;

class MyAccountGenderCallback extends ApiClient.ResponseHandler {
    final MyAccountActivity activity;
    final int gender;

    MyAccountGenderCallback(MyAccountActivity activity, int gender) {
        this.activity = activity;
        this.gender = gender;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.showToast("性别修改失败");
    }

    @Override
    public void onSuccess(String result) {
        activity.tvSex.setText(gender == 1 ? "男" : "女");
        activity.config.getUser().gender = gender == 1;
        activity.showToast("性别修改成功");
    }
}
