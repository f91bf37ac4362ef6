/*
 * AudioRecorderButton posts message codes to this handler. It updates the recording dialog and the
 * button's flags on the thread whose Looper the handler was created on.
 */
package com.aldatra.imquestion.view;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the recorder steps of AudioRecorderButton on the UI thread.
 */
class RecorderHandler extends Handler {
    final AudioRecorderButton button;

    RecorderHandler(AudioRecorderButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x110: // MSG_START_RECORD
                button.dialogManager.showRecordingDialog();
                // The flag is set before TimeoutRunnable starts, because its loop runs only while
                // isRecording is true; started first, it could exit at once.
                button.isRecording = true;
                new Thread(button.timeoutTask).start();
                break;
            case 0x111: // MSG_UPDATE_VOLUME
                // getVoiceLevel(7) returns 1 to 7, which fits the range updateVoiceLevel expects.
                button.dialogManager.updateVoiceLevel(button.audioManager.getVoiceLevel(7));
                break;
            case 0x112: // MSG_STOP_DELAYED
                // Only hides the dialog; isRecording and the recorder are left to the button.
                button.dialogManager.dismissDialog();
                break;
        }
    }
}
