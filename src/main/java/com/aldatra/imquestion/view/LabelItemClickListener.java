package com.aldatra.imquestion.view;

import android.view.View;
import android.widget.AdapterView;

import com.aldatra.imquestion.model.ClassModel;

class LabelItemClickListener implements AdapterView.OnItemClickListener {
    final LabelPopup popup;

    LabelItemClickListener(LabelPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The label text and the tag "pop" go into a ClassModel posted on the EventBus. The popup
        // stays open.
        ClassModel model = new ClassModel();
        model.name = (String) popup.labelAdapter.getItem(i);
        model.tag = "pop";
        org.greenrobot.eventbus.EventBus.getDefault().post(model);
    }
}
