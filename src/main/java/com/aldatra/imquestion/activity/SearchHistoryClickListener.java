/*
 * Acts on a tapped search-history row based on SearchActivity.pageIndex. On page 1 it adds the
 * entry as a question unless it is under review. On page 2 it opens AddKeyWordDialog for the entry
 * as a keyword. Other page values, and rows that are not SearchHistory, do nothing.
 */
package com.aldatra.imquestion.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zalvotia.utils.DialogManager;
import com.aldatra.imquestion.home.AddKeyWordDialog;
import com.aldatra.imquestion.item.KeyWordItem;
import com.aldatra.imquestion.item.SearchHistory;
import com.aldatra.imquestion.model.SearchModel;

/**
 * 搜索历史点击事件
 */
class SearchHistoryClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchHistoryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object obj = activity.historyAdapter.getItem(position);
        if (obj != null && obj instanceof SearchHistory) {
            SearchHistory history = (SearchHistory) obj;
            if (activity.pageIndex == 1) {
                // State 0 marks an entry that is under review, so only a message dialog is shown.
                if (history.state == 0) {
                    DialogManager.getInstance().showMessageDialog(activity, "审核中,无法操作");
                } else {
                    SearchModel model = new SearchModel();
                    model.id = history.id;
                    model.name = history.content;
                    activity.addQuestion(model);
                }
            } else if (activity.pageIndex == 2) {
                KeyWordItem key = new KeyWordItem();
                key.id = history.id;
                key.key_word = history.content;
                // An entry with empty content opens no dialog.
                if (!TextUtils.isEmpty(key.key_word)) {
                    // isMe receives the config's keyword list, and its result replaces key, so the
                    // is_mine flag checked below and the item passed to the dialog both come from
                    // that result.
                    key = key.isMe(activity.config.getKeyWords());
                    Intent intent = new Intent(activity, AddKeyWordDialog.class);
                    // Dialog type 2 is used when is_mine is true and type 1 otherwise. Unlike the
                    // search-result listener, nothing is written to history here, since the entry
                    // is already in it.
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
