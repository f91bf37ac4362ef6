/*
 * Handles a delete tap on an address row: it saves the row position under the preference key
 * "pos", then posts the string event "deleteAddress" on the default EventBus.
 */
package com.aldatra.imquestion.adapter;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除地址监听
 */
class DeleteAddressListener implements View.OnClickListener {
    final AddressManageAdapter adapter;
    final ViewGroup parent;
    final int position;

    DeleteAddressListener(AddressManageAdapter adapter, ViewGroup parent, int position) {
        this.adapter = adapter;
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // apply() updates the in-memory preferences at once, so "pos" holds this row before the
        // event is posted.
        PreferenceManager.getDefaultSharedPreferences(this.parent.getContext()).edit().putInt("pos", this.position).apply();
        EventBus.getDefault().post("deleteAddress");
    }
}
