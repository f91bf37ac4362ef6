/*
 * Stores the tapped MyReleaseAdapter position and then posts the string "1" on the default
 * EventBus for subscribers to act on.
 */
package com.aldatra.imquestion.adapter;

import android.preference.PreferenceManager;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

class ReleaseStatusOneClickListener implements android.view.View.OnClickListener {
    private final MyReleaseAdapter adapter;
    private final int position;

    ReleaseStatusOneClickListener(MyReleaseAdapter _adapter, int _position) {
        adapter = _adapter;
        position = _position;
    }

    @Override
    public void onClick(View v) {
        // The position is written first, and apply updates memory at once, so a subscriber reading
        // "releasePos" after the event gets this row.
        PreferenceManager.getDefaultSharedPreferences(adapter.context).edit().putInt("releasePos", position).apply();
        EventBus.getDefault().post("1");
    }
}
