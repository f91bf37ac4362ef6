package com.aldatra.imquestion.activity;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;

/**
 * 我发布的, opened from 我的: MyReleaseActivity with a delete mode. 编辑 turns check marks on, the rows
 * are picked (or all of them), and the delete button hides each picked demand (keys/hide_question)
 * before the list is loaded again.
 */
public class MeReleaseActivity extends MyReleaseActivity {
    TextView tvCancel;
    LinearLayout llDeleteAll;

    boolean deleteMode;
    boolean allSelected;
    /**
     * Hide requests not yet answered; the list reloads when the last one is.
     */
    int pendingHides;

    /**
     * MyReleaseActivity's layout with the delete controls added.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_me_release);
    }

    /**
     * 编辑 / 取消: enters or leaves the delete mode.
     */
    void cancelRelease() {
        deleteMode = !deleteMode;
        allSelected = false;
        lvMyRelease.clearChoices();
        lvMyRelease.setChoiceMode(deleteMode ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        lvMyRelease.setOnItemClickListener(deleteMode ? new MeReleaseCheckListener(this) : new MyReleaseItemClickListener(this));
        llDeleteAll.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        tvCancel.setText(deleteMode ? "取消" : "编辑");
        showCheckedCount();
    }

    void selectAllRelease() {
        if (deleteMode) {
            allSelected = !allSelected;
            for (int i = 0; i < releaseList.size(); i++) {
                lvMyRelease.setItemChecked(i, allSelected);
            }
            showCheckedCount();
        }
    }

    void deleteAllRelease() {
        if (releaseList.size() == 0) {
            showToast("没有要删除的数据");
            return;
        }
        SparseBooleanArray checked = lvMyRelease.getCheckedItemPositions();
        for (int i = 0; i < releaseList.size(); i++) {
            if (checked.get(i)) {
                pendingHides++;
                ApiClient client = new ApiClient(this, "keys/hide_question");
                client.putParam("question_id", releaseList.get(i).getId());
                client.sendPost(new MeReleaseHideCallback(this));
            }
        }
        if (pendingHides == 0) {
            showToast("请选择要删除的数据");
            return;
        }
        cancelRelease();
    }

    /**
     * A hide request was answered; after the last one the list starts again from page 1.
     */
    final void onReleaseHidden() {
        if (--pendingHides == 0) {
            releaseList.clear();
            adapter.notifyDataSetChanged();
            onRefresh();
        }
    }

    final void showCheckedCount() {
        tvTitle.setText(deleteMode ? "已选择" + lvMyRelease.getCheckedItemCount() + "项" : "我发布的");
    }
}
