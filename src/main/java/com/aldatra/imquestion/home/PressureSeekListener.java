/*
 * Copies the first value of each SeekBarPressure change into the dialog's distance field. The
 * second value and the start and stop of tracking are ignored.
 */
package com.aldatra.imquestion.home;

import com.aldatra.imquestion.view.SeekBarPressure;

class PressureSeekListener implements SeekBarPressure.OnSeekBarChangeListener {
    final AddKeyWordDialog dialog;

    PressureSeekListener(AddKeyWordDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onStartTracking() {

    }

    @Override
    public void onProgressChanged(SeekBarPressure seekBarPressure, double v, double v2) {
        dialog.distance = v;
    }

    @Override
    public void onStopTracking() {

    }
}
