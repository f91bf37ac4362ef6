/*
 * Stores the tapped MyReleaseAdapter position and then posts the string "3" on the default
 * EventBus, so that subscribers can look up which item was tapped.
 */
package com.aldatra.imquestion.adapter;

import android.preference.PreferenceManager;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

class ReleaseStatusThreeClickListener implements android.view.View.OnClickListener {
    private final MyReleaseAdapter adapter;
    private final int position;

    ReleaseStatusThreeClickListener(MyReleaseAdapter _adapter, int _position) {
        adapter = _adapter;
        position = _position;
    }

    @Override
    public void onClick(View v) {
        // The position is written first, and apply updates memory at once, so a subscriber reading
        // "releasePos" after the event gets this row.
        PreferenceManager.getDefaultSharedPreferences(adapter.context).edit().putInt("releasePos", position).apply();
        EventBus.getDefault().post("3");
    }
}
