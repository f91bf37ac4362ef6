/*
 * On every text change, hides the history panel. Non-empty text runs SearchActivity.search, while
 * empty text hides the add-keyword panel and clears the result adapter.
 */
package com.aldatra.imquestion.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 文字变化
 */
class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The history panel is hidden even when the text becomes empty, and nothing here shows it
        // again.
        activity.ll_history.setVisibility(View.GONE);
        if (s != null && s.length() > 0) {
            activity.search(s.toString());
        } else {
            activity.ll_add_key_word.setVisibility(View.GONE);
            activity.searchAdapter.clear();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
