/*
 * Shows one category's sub-categories in a list and relays label selection as EventBus events. The
 * constructor takes the category index, the editable flag and the whole category list;
 * loadSubCategories later fills the list from the entry at that index, once per view. The fragment
 * is registered on the default EventBus while its view exists and redraws the list whenever any
 * String event arrives. onSelect posts a ClassModel built from a keyword entry, and onDeselect
 * posts that entry's parent id.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.AllServiceAdapter;
import com.aldatra.imquestion.adapter.LabelAdapter;
import com.aldatra.imquestion.model.AllServiceClassModel;
import com.aldatra.imquestion.model.ClassModel;
import com.aldatra.imquestion.view.dragexpandgrid.view.CustomGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

@SuppressLint("ValidFragment")
public class IndexLabelFragment extends com.zalvotia.base.BaseFragment implements LabelAdapter.LabelListener {


    @Bind(R.id.lv_label)
    ListView lvLabel;
    @Bind(R.id.dragExpand)
    CustomGroup dragExpand;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Passed to AllServiceAdapter when the list is built, so changing it afterwards does not
     * affect an adapter already created.
     */
    private boolean editable = false;
    private LabelAdapter labelAdapter;
    private int parentIndex = 0;
    private List<AllServiceClassModel.DataEntity.KeysEntity> keyEntities;
    private AllServiceAdapter serviceAdapter;
    /**
     * Guards loadSubCategories; onDestroyView resets it so a recreated view loads again.
     */
    public boolean loaded = false;
    private List<AllServiceClassModel.DataEntity> dataEntities;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    protected DisplayImageOptions displayOptions;

    /**
     * The category list is held by reference; parentIndex must be a valid index into it by the
     * time loadSubCategories runs.
     */
    public IndexLabelFragment(int parentIndex, boolean lsEditable, List<AllServiceClassModel.DataEntity> categories) {
        this.parentIndex = parentIndex;
        this.dataEntities = categories;
        this.editable = lsEditable;
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.user) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.user) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.user) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .build(); // 创建配置过得DisplayImageOption对象
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_label, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Runs once per view. Any later call returns at once while loaded stays true.
     */
    public void loadSubCategories() {
        if (!loaded) {
            loaded = true;
            // Only the list is shown; the dragExpand group and the content layout are hidden.
            dragExpand.setVisibility(View.GONE);
            llContent.setVisibility(View.GONE);
            lvLabel.setVisibility(View.VISIBLE);
            List<AllServiceClassModel.DataEntity.SubCatesEntity> subCates = dataEntities.get(parentIndex).getSuCates();
            serviceAdapter = new AllServiceAdapter(editable, 0);
            serviceAdapter.setSubCates(subCates);
            lvLabel.setAdapter(serviceAdapter);
        }
    }

    private void initEmptyState() {
    }


    private void postParentId(AllServiceClassModel.DataEntity.KeysEntity entity) {
        EventBus.getDefault().post(entity.getParent_id());
    }

    /**
     * EventBus matches on the parameter type, so every String posted to the default bus triggers a
     * redraw.
     */
    @Subscribe
    public void onEvent(String msg) {
        // The adapter exists only after loadSubCategories, so events arriving earlier are ignored.
        if (serviceAdapter != null) {
            serviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        loaded = false;
    }

    @Override
    public void onSelect(int position) {
        // Reads from keyEntities, so that list must hold the given position; the posted model
        // carries the tag "other".
        ClassModel classModel = new ClassModel();
        AllServiceClassModel.DataEntity.KeysEntity keysEntity = keyEntities.get(position);
        classModel.parentId = keysEntity.getParent_id();
        classModel.name = keysEntity.getKey_word();
        classModel.state = keysEntity.getState();
        classModel.id = keysEntity.getId();
        classModel.tag = "other";
        EventBus.getDefault().post(classModel);
    }

    @Override
    public void onDeselect(int position) {
        postParentId(keyEntities.get(position));
    }
}
