/*
 * Forwards drag events from the above view to the group: icon drops and child drops each go to the
 * matching group handler, and child removal is ignored.
 */
package com.aldatra.imquestion.view.dragexpandgrid.view;

import com.aldatra.imquestion.view.dragexpandgrid.model.DargChildInfo;
import com.aldatra.imquestion.view.dragexpandgrid.model.DragIconInfo;

class DragCallbackAdapter implements CustomAboveView.OnDragItemListener {

    final CustomGroup group;

    DragCallbackAdapter(CustomGroup group) {
        this.group = group;
    }

    @Override
    public void onIconDropped(DragIconInfo info) {
        group.handleIconDrop(info);
    }

    @Override
    public void onChildDropped(DargChildInfo info) {
        group.handleChildDrop(info);
    }

    /**
     * Left empty, so removing a child calls nothing on the group.
     */
    @Override
    public void onChildRemoved(DargChildInfo info) {
    }
}
