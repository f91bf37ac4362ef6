package com.aldatra.imquestion.view;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Maps seek progress to a distance label: 0-50 shown as is, 51-99 in 50 KM steps, 100 open-ended.
 */
class AddKeyWordSeekListener implements SeekBar.OnSeekBarChangeListener {
    final KeyWordView view;
    final TextView label;

    AddKeyWordSeekListener(KeyWordView view, TextView label) {
        this.view = view;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        if (i <= 50) {
            label.setText(i + "KM");
            return;
        }

        // 99 already maps to 2500KM, so the top step gets the "+" label.
        if (i == 100) {
            label.setText("2500KM+");
            return;
        }

        // Above 50 each step adds 50 KM
        label.setText(((i - 50) * 50 + 50) + "KM");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
