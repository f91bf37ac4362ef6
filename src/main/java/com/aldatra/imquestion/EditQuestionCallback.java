/*
 * Handles the server reply to a question edit. On success it shows a message, returns the edited
 * question text to the calling screen and closes; on failure it shows the error text.
 */
package com.aldatra.imquestion;

import android.content.Intent;

import com.zalvotia.utils.ApiClient.ResponseHandler;

class EditQuestionCallback extends ResponseHandler {
    final EditQuestion editQuestionActivity;

    EditQuestionCallback(EditQuestion editQuestionActivity) {
        this.editQuestionActivity = editQuestionActivity;
    }

    @Override
    public void onSuccess(String data) {
        editQuestionActivity.showMessage("修改成功");
        Intent intent = new Intent();
        intent.putExtra("content", editQuestionActivity.content.getText().toString());
        // -1 equals RESULT_OK, so the caller reads the new text from the "content" extra.
        editQuestionActivity.setResult(-1, intent);
        editQuestionActivity.onBackPressed();
    }

    @Override
    public void onError(int code, String error) {
        editQuestionActivity.showMessage(error);
    }
}
