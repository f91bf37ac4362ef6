/*
 * Passes a finished AudioRecorderButton recording to DemandDetailActivity.uploadRecord, with its
 * length in seconds and its file path unchanged.
 */
package com.aldatra.imquestion.buyer;

import com.aldatra.imquestion.view.AudioRecorderButton;

class DemandVoiceRecordListener implements AudioRecorderButton.AudioFinishRecorderListener {
    final DemandDetailActivity activity;

    DemandVoiceRecordListener(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(float seconds, String filePath) {
        this.activity.uploadRecord(seconds, filePath);
    }
}
