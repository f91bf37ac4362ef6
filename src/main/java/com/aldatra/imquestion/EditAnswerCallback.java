/*
 * Handles the server reply to an answer edit. On success it shows a message, hands the edited text
 * back to the calling screen and closes. On failure it shows the server's error text.
 */
package com.aldatra.imquestion;

import android.content.Intent;

import com.zalvotia.utils.ApiClient.ResponseHandler;

class EditAnswerCallback extends ResponseHandler {
    final EditAnswer editAnswerActivity;

    EditAnswerCallback(EditAnswer editAnswerActivity) {
        this.editAnswerActivity = editAnswerActivity;
    }

    @Override
    public void onSuccess(String data) {
        editAnswerActivity.showMessage("修改成功");
        Intent intent = new Intent();
        intent.putExtra("content", editAnswerActivity.content.getText().toString());
        // -1 equals RESULT_OK, so the caller receives the edited text under the "content" extra.
        editAnswerActivity.setResult(-1, intent);
        editAnswerActivity.onBackPressed();
    }

    @Override
    public void onError(int code, String error) {
        editAnswerActivity.showMessage(error);
    }
}
