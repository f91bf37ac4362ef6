/*
 * Handles a set-default tap on an address row: it shows the adapter holder's checkbox as checked
 * with the pitch_on drawable, saves the row position under the preference key "pos", then posts
 * "setDefaultAddress" on the default EventBus.
 */
package com.aldatra.imquestion.adapter;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.aldatra.imquestion.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置默认地址监听
 */
class SetDefaultAddressListener implements View.OnClickListener {
    final AddressManageAdapter adapter;
    final ViewGroup parent;
    final int position;

    SetDefaultAddressListener(AddressManageAdapter adapter, ViewGroup parent, int position) {
        this.adapter = adapter;
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.holder.cbSetDefault.setButtonDrawable(R.drawable.pitch_on);
        this.adapter.holder.cbSetDefault.setChecked(true);
        // Written before the post, so "pos" already holds this row's position when the event goes
        // out.
        PreferenceManager.getDefaultSharedPreferences(this.parent.getContext()).edit().putInt("pos", this.position).apply();
        EventBus.getDefault().post("setDefaultAddress");
    }
}
