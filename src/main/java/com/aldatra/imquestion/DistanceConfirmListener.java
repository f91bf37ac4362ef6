/*
 * On dialog confirmation, reads the seek bar and passes its position for the given key word to
 * HomeActivity.updateDistance.
 */
package com.aldatra.imquestion;

import android.content.DialogInterface;
import android.widget.SeekBar;

import com.aldatra.imquestion.item.KeyWordItem;

class DistanceConfirmListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;
    final KeyWordItem item;
    final SeekBar seekBar;

    DistanceConfirmListener(HomeActivity activity, KeyWordItem item, SeekBar seekBar) {
        this.activity = activity;
        this.item = item;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Raw progress is sent, not the km label: progress 60 goes out as 60 while the label reads
        // (60-50)*50+50 = 550KM.
        HomeActivity.updateDistance(activity, item, seekBar.getProgress());
    }
}
