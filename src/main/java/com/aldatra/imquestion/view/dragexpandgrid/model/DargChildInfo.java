package com.aldatra.imquestion.view.dragexpandgrid.model;

import com.aldatra.imquestion.model.AllServiceClassModel;

/**
 * A keyword of a sub-category in the drag grid; it can be selected, and remembers where it was
 * tapped.
 */
public class DargChildInfo extends DragInfo {
    private boolean select;
    private int[] startLocation;

    public DargChildInfo(AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity key) {
        super(key, key.getParent_id());
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setStartLocation(int[] startLocation) {
        this.startLocation = startLocation;
    }
}
