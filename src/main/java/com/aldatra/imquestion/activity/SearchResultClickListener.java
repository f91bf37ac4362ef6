/*
 * Acts on a tapped search result based on SearchActivity.pageIndex. On page 1 it saves the result
 * to search history and adds it as a question. On page 2 it saves it and opens AddKeyWordDialog as
 * a keyword. Other page values, and rows that are not SearchModel, do nothing.
 */
package com.aldatra.imquestion.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zalvotia.utils.DialogManager;
import com.aldatra.imquestion.home.AddKeyWordDialog;
import com.aldatra.imquestion.item.KeyWordItem;
import com.aldatra.imquestion.model.SearchModel;

import app.database.QuestionDbHelper;

/**
 * 搜索结果点击事件
 */
class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object obj = activity.searchAdapter.getItem(position);
        if (obj != null && obj instanceof SearchModel) {
            SearchModel model = (SearchModel) obj;
            if (activity.pageIndex == 1) {
                // A result with state 0 is under review, so only a message dialog is shown and
                // nothing is saved to history.
                if (model.state == 0) {
                    DialogManager.getInstance().showMessageDialog(activity, "审核中,无法操作");
                } else {
                    // The history row stores id, name, the current user id as a string, and state,
                    // which lets the history listener rebuild the same entry later.
                    QuestionDbHelper.getInstance(activity).saveSearchHistory(model.id, model.name, String.valueOf(activity.config.getUserId()), model.state);
                    activity.addQuestion(model);
                }
            } else if (activity.pageIndex == 2) {
                KeyWordItem key = new KeyWordItem();
                key.id = model.id;
                key.key_word = model.name;
                // Results with an empty name are neither saved nor opened.
                if (!TextUtils.isEmpty(key.key_word)) {
                    QuestionDbHelper.getInstance(activity).saveSearchHistory(model.id, model.name, String.valueOf(activity.config.getUserId()), model.state);
                    // isMe receives the config's keyword list and its result replaces key, so
                    // is_mine picks dialog type 2 or 1.
                    key = key.isMe(activity.config.getKeyWords());
                    Intent intent = new Intent(activity, AddKeyWordDialog.class);
                    if (key.is_mine) {
                        intent.putExtra("type", 2);
                    } else {
                        intent.putExtra("type", 1);
                    }
                    intent.putExtra("item", key);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
