/*
 * Bridge from AudioRecorderButton to QuestionDetail: when recording finishes, the length in
 * seconds and the file path go to uploadRecord unchanged.
 */
package com.aldatra.imquestion;

import com.aldatra.imquestion.view.AudioRecorderButton;

/**
 * 录音回调
 *
 */
class RecordFinishListener implements AudioRecorderButton.AudioFinishRecorderListener {
    @Override
    public void onFinished(float seconds, String filePath) {
        detail.uploadRecord(seconds, filePath);
    }

    final QuestionDetail detail;

    RecordFinishListener(QuestionDetail detail) {
        this.detail = detail;
    }
}
