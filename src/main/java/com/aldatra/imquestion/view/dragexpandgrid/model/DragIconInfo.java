package com.aldatra.imquestion.view.dragexpandgrid.model;

import com.aldatra.imquestion.model.AllServiceClassModel;

/**
 * One of my keywords in the drag grid's upper row.
 */
public class DragIconInfo extends DragInfo {
    public DragIconInfo(AllServiceClassModel.DataEntity.KeysEntity key) {
        super(key, key.getParent_id());
    }
}
