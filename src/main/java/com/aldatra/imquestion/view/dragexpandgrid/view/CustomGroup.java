/*
 * Stacks an above view of the user's own keywords over a vertical list of a sub-category's
 * keywords, turning the model entries into DragIconInfo and DargChildInfo before handing them
 * over. The group is the grid's click listener, so a tapped child goes through onItemClick to
 * handleChildDrop and onto the default EventBus. The above view's drag callbacks go to a
 * DragCallbackAdapter that holds this group.
 */
package com.aldatra.imquestion.view.dragexpandgrid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aldatra.imquestion.model.AllServiceClassModel;
import com.aldatra.imquestion.view.dragexpandgrid.model.DargChildInfo;
import com.aldatra.imquestion.view.dragexpandgrid.model.DragIconInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * My keywords above a sub-category's keywords. A chosen keyword is posted on the default EventBus
 * as a DragIconInfo (mine) or a DargChildInfo (the sub-category's).
 */
public class CustomGroup extends LinearLayout implements CustomGridView.OnChildClickListener {
    private final CustomAboveView aboveView;
    private final CustomGridView gridView;

    public CustomGroup(Context context) {
        this(context, null);
    }

    public CustomGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        aboveView = new CustomAboveView(context);
        aboveView.setOnDragItemListener(new DragCallbackAdapter(this));
        gridView = new CustomGridView(context);
        gridView.listener = this;
        addView(aboveView);
        addView(gridView);
    }

    /** layoutMode 0 lets a tap select the keyword. */
    public void setKeys(List<AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity> keys, int layoutMode) {
        List<DargChildInfo> children = new ArrayList<>();
        for (AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity key : keys) {
            children.add(new DargChildInfo(key));
        }
        // Any other layoutMode, such as 1, leaves rows unselectable. The mode is set before
        // setChildren builds the rows.
        gridView.selectMode = layoutMode == 0;
        gridView.setChildren(children);
    }

    public void setMyDatas(List<AllServiceClassModel.DataEntity.KeysEntity> keys) {
        List<DragIconInfo> icons = new ArrayList<>();
        for (AllServiceClassModel.DataEntity.KeysEntity key : keys) {
            icons.add(new DragIconInfo(key));
        }
        aboveView.setIcons(icons);
    }

    @Override
    public void onItemClick(DargChildInfo info) {
        handleChildDrop(info);
    }

    /**
     * Subscribers tell the two sources apart by event type: this method posts a DragIconInfo, and
     * handleChildDrop posts a DargChildInfo.
     */
    void handleIconDrop(DragIconInfo info) {
        EventBus.getDefault().post(info);
    }

    void handleChildDrop(DargChildInfo info) {
        EventBus.getDefault().post(info);
    }
}
