/*
 * Forwards a tap on a LabelAdapter item to the adapter's listener, calling onSelect and then
 * onDeselect with the item's position. If no listener is set, the tap does nothing.
 */
package com.aldatra.imquestion.adapter;

import android.view.View;

class LabelClickListener implements android.view.View.OnClickListener {
    private final LabelAdapter adapter;
    private final int position;

    LabelClickListener(LabelAdapter _adapter, int _position) {
        adapter = _adapter;
        position = _position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onSelect(position);
            adapter.listener.onDeselect(position);
        }
    }
}
