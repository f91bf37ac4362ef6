package com.aldatra.imquestion;

import android.widget.SeekBar;
import android.widget.TextView;

class DistanceSeekListener implements SeekBar.OnSeekBarChangeListener {

    final HomeActivity activity;
    final TextView textView;

    DistanceSeekListener(HomeActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    // Up to 50 the progress is shown in km directly, above that in steps of 50 km, 100 means unlimited
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        if (i <= 50) {
            textView.setText(i + "KM");
        } else if (i == 100) {
            textView.setText("2500KM+");
        } else {
            textView.setText(((i-50)*50+50) + "KM");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
