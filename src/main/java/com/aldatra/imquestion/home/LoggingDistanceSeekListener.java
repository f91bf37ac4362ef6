/*
 * Labels SeekBar progress as a distance in the same way as DistanceSeekListener, and also logs the
 * raw progress on every change.
 */
package com.aldatra.imquestion.home;

import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvotia.utils.LogUtils;

class LoggingDistanceSeekListener implements SeekBar.OnSeekBarChangeListener {
    final KeyWordView view;
    final TextView label;

    LoggingDistanceSeekListener(KeyWordView view, TextView label){
        this.view=view;
        this.label=label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        LogUtils.log("progress is " + i);
        if (i <= 50){
            label.setText(i + "KM");
            return;
        }

        // This case is checked before the formula, which would print 2550KM at 100. At 75 the
        // formula gives 25 * 50 + 50 = 1300KM.
        if (i == 100){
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
