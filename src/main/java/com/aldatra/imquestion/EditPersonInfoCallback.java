/*
 * Handles the reply to a profile update. On success the returned data is stored as the user info
 * before the screen shows a message and closes; on failure the error text is shown.
 */
package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient.ResponseHandler;

class EditPersonInfoCallback extends ResponseHandler {
    final EditPersonInfo editPersonInfoActivity;

    EditPersonInfoCallback(EditPersonInfo editPersonInfoActivity) {
        this.editPersonInfoActivity = editPersonInfoActivity;
    }

    @Override
    public void onSuccess(final String data) {
        editPersonInfoActivity.config.setUserInfo(data);
        editPersonInfoActivity.showMessage("更新成功");
        editPersonInfoActivity.onBackPressed();
    }

    @Override
    public void onError(int code, String error) {
        editPersonInfoActivity.showMessage(error);
    }
}
