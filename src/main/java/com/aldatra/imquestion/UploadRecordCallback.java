/*
 * Handles the reply to a voice recording upload. It reads the stored file name from the record
 * field and submits it with the recording's duration as an answer; errors are only logged.
 */
package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传录音回调
 *
 */
class UploadRecordCallback extends ApiClient.ResponseHandler {
    @Override
    public void onSuccess(String body) {
        LogUtils.log("onSuccess " + body);

        try {
            JSONObject result = new JSONObject(body);
            detail.submitRecordAnswer(result.getString("record"), duration);
        } catch (JSONException e) {
            // A reply without a record string ends here, and no answer is submitted.
            detail.showMessage("获取录音文件名称异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int err, String msg) {
        LogUtils.log("onFail " + msg);
    }

    final QuestionDetail detail;
    final float duration;

    UploadRecordCallback(QuestionDetail detail, float seconds) {
        this.detail = detail;
        this.duration = seconds;
    }
}
