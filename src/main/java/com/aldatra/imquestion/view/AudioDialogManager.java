/*
 * Shows the recorder's state in a single dialog at a time. showRecordingDialog builds and shows
 * the dialog. The state methods and updateVoiceLevel only change it while it is showing, so calls
 * made before it is shown or after it is dismissed do nothing. dismissDialog ends the cycle, and
 * the next recording starts again with showRecordingDialog.
 */
package com.aldatra.imquestion.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldatra.imquestion.R;

/**
 * 录音对话框：录音中、上滑取消、时间过短，以及音量显示
 */
class AudioDialogManager {
    private final Context context;
    /**
     * Null until the first showRecordingDialog and again after dismissDialog; the guards in the
     * state methods test it before touching voice or label.
     */
    private Dialog dialog;
    private ProgressBar voice;
    private TextView label;

    AudioDialogManager(Context context) {
        this.context = context;
    }

    void showRecordingDialog() {
        // Each call builds a fresh dialog, and voice and label are looked up again in its layout.
        dialog = new Dialog(context, R.style.TaskInfoDialog);
        dialog.setContentView(R.layout.dialog_recorder);
        voice = (ProgressBar) dialog.findViewById(R.id.recorder_dialog_voice);
        label = (TextView) dialog.findViewById(R.id.recorder_dialog_label);
        label.setText(R.string.str_recorder_dialog_recording);
        dialog.show();
    }

    void recording() {
        if (dialog != null && dialog.isShowing()) {
            voice.setVisibility(View.VISIBLE);
            label.setText(R.string.str_recorder_dialog_recording);
        }
    }

    void wantToCancel() {
        if (dialog != null && dialog.isShowing()) {
            voice.setVisibility(View.GONE);
            label.setText(R.string.str_recorder_want_cancel);
        }
    }

    void tooShort() {
        if (dialog != null && dialog.isShowing()) {
            voice.setVisibility(View.GONE);
            label.setText(R.string.str_recorder_dialog_too_short);
        }
    }

    void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so a later state or volume call stays a
        // no-op until the next showRecordingDialog.
        dialog = null;
    }

    /**
     * level runs from 1 to 7.
     */
    void updateVoiceLevel(int level) {
        if (dialog != null && dialog.isShowing()) {
            voice.setProgress(level);
        }
    }
}
