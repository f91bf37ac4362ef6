/*
 * Handles a tap on a keyword cell of KeyGridAdapter. When select mode is 0, it flips the entry's
 * isSelect flag and redraws the grid, which changes the cell's highlight. In every mode it then
 * posts an "other" ClassModel on the default EventBus. The model carries the keyword, parent id,
 * id, state, receive flag and the tapped view's window coordinates.
 */
package com.aldatra.imquestion.adapter;

import android.view.View;

import com.aldatra.imquestion.model.AllServiceClassModel;
import com.aldatra.imquestion.model.ClassModel;

import org.greenrobot.eventbus.EventBus;

class SubKeyClickListener implements android.view.View.OnClickListener {

    private final KeyGridAdapter adapter;
    private final int position;
    private final AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity key;

    SubKeyClickListener(KeyGridAdapter _adapter, int _position, AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity _key) {
        adapter = _adapter;
        position = _position;
        key = _key;
    }

    @Override
    public void onClick(View v) {

        // In any other select mode the flag is left alone, so the highlight drawn by getView does
        // not change.
        if (adapter.selectMode == 0) {

            if (adapter.subKeys.get(position).isSelect) {
                adapter.subKeys.get(position).isSelect = false;
            } else {
                adapter.subKeys.get(position).isSelect = true;
            }

            // Redrawing lets getView repaint the cell with the primary or white background to
            // match the new flag.
            adapter.notifyDataSetChanged();
        }

        int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的X、Y坐标

        v.getLocationInWindow(startLocation);// 获取按钮在窗口中的X、Y坐标

        // The fields are copied from the entry captured when the row was bound, so the event
        // describes the keyword that was on screen.
        ClassModel model = new ClassModel();
        model.name = key.getKey_word();
        model.parentId = key.getParent_id();
        model.id = key.getId();
        model.tag = "other";
        model.state = key.getState();
        model.is_have_receive = key.is_have_receive();
        model.setStartLocation(startLocation);
        EventBus.getDefault().post(model);
    }
}
