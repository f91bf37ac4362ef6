/*
 * Shows the distance for a SeekBar position as a text label: the scale is linear up to 50, coarser
 * above 50, and open-ended at 100.
 */
package com.aldatra.imquestion.home;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public class DistanceSeekListener implements SeekBar.OnSeekBarChangeListener {
    final View view;
    final TextView label;

    public DistanceSeekListener(View view, TextView label){
        this.view=view;
        this.label=label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        if (i <= 50){
            label.setText(i + "KM");
            return;
        }

        // This case is checked before the general formula, which would give 2550KM at 100. At 99
        // the formula gives 49 * 50 + 50 = 2500KM, and 51 jumps to 100KM from 50KM at 50.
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
