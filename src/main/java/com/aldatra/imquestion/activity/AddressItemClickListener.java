/*
 * Sends a tap on an address row to AddressSelectActivity.selectAddress, using the row position as
 * the index into the activity's addresses list.
 */
package com.aldatra.imquestion.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 地址点击事件
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final AddressSelectActivity activity;

    AddressItemClickListener(AddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on positions past the end of the loaded addresses are ignored, so selectAddress
        // only receives an index that exists in addresses.
        if (position < activity.addresses.size()) {
            activity.selectAddress(position);
        }
    }
}
