/*
 * Handles taps on the image container of a KeyGridAdapter cell. At position 11 it switches the
 * adapter's shown list between collapsedKeys and expandedKeys, redraws, and reports the new state
 * to expandCallback. At position 0 it posts an "add" ClassModel with the tapped view's window
 * coordinates on the default EventBus.
 */
package com.aldatra.imquestion.adapter;

import android.view.View;

import com.aldatra.imquestion.model.ClassModel;

import org.greenrobot.eventbus.EventBus;

class ExpandClickListener implements android.view.View.OnClickListener {

    private final KeyGridAdapter adapter;
    private final int position;

    ExpandClickListener(KeyGridAdapter _adapter, int _position) {
        adapter = _adapter;
        position = _position;
    }

    @Override
    public void onClick(View v) {

        // A 12-item list counts as collapsed, and 11 is its last cell. For example, with 12 keys
        // shown, a tap on cell 11 swaps in expandedKeys and calls setItemShow(expandPosition,
        // true).
        if (adapter.subKeys.size() == 12 && position == 11) {
            adapter.subKeys = adapter.expandedKeys;
            adapter.notifyDataSetChanged();
            if (adapter.expandCallback != null) {
                adapter.expandCallback.setItemShow(adapter.expandPosition, true);
            }
        } else if (adapter.subKeys.size() > 12 && position == 11) {
            adapter.subKeys = adapter.collapsedKeys;
            adapter.notifyDataSetChanged();
            if (adapter.expandCallback != null) {
                adapter.expandCallback.setItemShow(adapter.expandPosition, false);
            }
        } else if (position == 0) {

            int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的X、Y坐标

            v.getLocationInWindow(startLocation);// 获取按钮在窗口中的X、Y坐标

            ClassModel model = new ClassModel();
            // The "add" tag sets this event apart from the "other" events that SubKeyClickListener
            // posts for keyword taps.
            model.tag = "add";
            model.setStartLocation(startLocation);
            EventBus.getDefault().post(model);
        }
    }
}
