/*
 * Shows one page of service labels in two forms: a draggable grid of the user's own live keywords
 * filled by refreshKeyWords, and a sub-category list that showList swaps in once. Constructor
 * values (position, expanded flag, sub-categories, adapter type) are kept only in fields. The
 * fragment talks to the rest of the app over the default EventBus: it is registered while its view
 * exists, redraws the list on any String event, and posts a ClassModel or a KeysEntity when the
 * grid reports a selection or deselection by position.
 */
package com.aldatra.imquestion.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.AllServiceAdapter;
import com.aldatra.imquestion.adapter.LabelAdapter;
import com.aldatra.imquestion.item.KeyWordItem;
import com.aldatra.imquestion.model.AllServiceClassModel;
import com.aldatra.imquestion.model.ClassModel;
import com.aldatra.imquestion.view.dragexpandgrid.view.CustomGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint check on fragments with non-default constructors; setup values arrive
 * through the constructor below.
 */
@SuppressLint("ValidFragment")
public class LabelFragment extends com.zalvotia.base.BaseFragment implements LabelAdapter.LabelListener {

    @Bind(R.id.lv_label)
    ListView lvLabel;

    private AllServiceAdapter adapter;
    private List<AllServiceClassModel.DataEntity> dataList;
    private int position = 0;
    /**
     * The list the grid currently shows; onSelect and onDeselect index into it with the grid
     * position.
     */
    private List<AllServiceClassModel.DataEntity.KeysEntity> keyItems = new ArrayList<>();
    private boolean expanded = false;

    public LabelFragment(int position, boolean expanded, List<AllServiceClassModel.DataEntity.SubCatesEntity> subCates, int type) {
        this.position = position;
        this.subCates = subCates;
        this.expanded = expanded;
        this.adapterType = type;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_label, container, false);
        ButterKnife.bind(this, v);
        // Registered here and unregistered in onDestroyView, so each view lifetime registers once;
        // EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        return v;
    }




    List<AllServiceClassModel.DataEntity.SubCatesEntity> subCates;
    private int adapterType;

    /**
     * Set by the first showList call; later calls do nothing.
     */
    public boolean loaded;
    @Bind(R.id.dragExpand)
    CustomGroup dragExpand;
    @Bind(R.id.ll_content)
    LinearLayout llContent;

    public void showList() {
        if (!loaded) {
            // The flag is set even when lvLabel is null, so the list is built at most once per
            // fragment instance.
            loaded = true;
            if (dragExpand!=null){
                dragExpand.setVisibility(View.GONE);
            }
            if (llContent!=null){
                llContent.setVisibility(View.GONE);
            }
            if (lvLabel!=null){
                lvLabel.setVisibility(View.VISIBLE);
                adapter = new AllServiceAdapter(expanded, adapterType);
                adapter.setSubCates(subCates);
                lvLabel.setAdapter(adapter);
            }
        }
    }

    /**
     * Only entries with is_live == 1 are copied. Every copy is marked is_mine. For example, three inputs with one live entry give the grid a single item.
     * dragExpand must be bound when this is called.
     */
    public void refreshKeyWords(List<KeyWordItem> keysEntities) {
        List<AllServiceClassModel.DataEntity.KeysEntity> keysEntities1 = new ArrayList<>();
        for (int i = 0; i < keysEntities.size(); i++) {
            if (keysEntities.get(i).is_live == 1) {
                AllServiceClassModel.DataEntity.KeysEntity k = new AllServiceClassModel.DataEntity.KeysEntity();
                k.setId(keysEntities.get(i).id);
                k.setKey_word(keysEntities.get(i).key_word);
                k.distance = keysEntities.get(i).distance;
                k.setIs_have_receive(keysEntities.get(i).is_have_receive);
                k.setState(keysEntities.get(i).state);
                k.desc = keysEntities.get(i).desc;
                k.unit = keysEntities.get(i).unit;
                k.pics = keysEntities.get(i).pics;
                k.price = keysEntities.get(i).price;
                k.is_mine = true;
                keysEntities1.add(k);
            }
        }
        // keyItems is replaced together with the grid data, so a position reported by the grid
        // refers to the same entry here.
        keyItems = keysEntities1;
        dragExpand.setMyDatas(keysEntities1);
    }

    private void init() {
    }

    private void postSelectedEvent(AllServiceClassModel.DataEntity.KeysEntity selectedPosition) {
        EventBus.getDefault().post(selectedPosition);
    }

    /**
     * Any String posted on the default bus triggers a redraw and its content is not read; before
     * showList has run, adapter is null and the event is ignored.
     */
    @Subscribe
    public void onEvent(String event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onSelect(int position) {
        // The grid entry is copied into a ClassModel tagged other, while deselection posts the raw
        // KeysEntity, so subscribers tell the two apart by event type.
        ClassModel cm = new ClassModel();
        AllServiceClassModel.DataEntity.KeysEntity keysEntity = keyItems.get(position);
        cm.parentId = keysEntity.getParent_id();
        cm.name = keysEntity.getKey_word();
        cm.state = keysEntity.getState();
        cm.id = keysEntity.getId();
        cm.desc = keysEntity.desc;
        cm.pics = keysEntity.pics;
        cm.price = keysEntity.price;
        cm.unit = keysEntity.unit;
        cm.is_mine = keysEntity.is_mine;
        cm.distance = keysEntity.distance;
        cm.tag = "other";
        EventBus.getDefault().post(cm);
    }

    @Override
    public void onDeselect(int position) {
        postSelectedEvent(keyItems.get(position));
    }

}
