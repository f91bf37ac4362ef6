/*
 * Counts touch events on a view of the demand detail screen. On every second event it resets the
 * emoji state to 0, restores the smile icon and shows the text input.
 */
package com.aldatra.imquestion.buyer;

import android.view.MotionEvent;
import android.view.View;

import com.aldatra.imquestion.R;

class DemandDetailSmileTouchListener implements View.OnTouchListener {
    int clickNum;

    DemandDetailSmileTouchListener(DemandDetailActivity activity) {
        this.activity = activity;
        clickNum = 0;
    }

    final DemandDetailActivity activity;

    @Override
    public boolean onTouch(View v, android.view.MotionEvent event) {
        // Every MotionEvent counts, not only taps, so down, each move and up all increment it.
        clickNum ++;
        if (clickNum == 2) {
           clickNum = 0;
            activity.emojiState = 0;
            activity.iv_smile.setImageResource(R.drawable.ic_smile);
            activity.showTextInput();
        }

        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        return false;
    }
}
