/*
 * Switches CityActivity between browse and search views as the query changes. Empty text brings
 * back the letter index and city list and hides the search views. Other text rebuilds
 * searchResults and shows either the result list or the no-result view.
 */
package com.aldatra.imquestion.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 地区搜索文本变化监听
 */
class CitySearchWatcher implements TextWatcher {
    final CityActivity activity;

    CitySearchWatcher(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString() == null || "".equals(s.toString())) {
            activity.letterListView.setVisibility(View.VISIBLE);
            activity.cityListView.setVisibility(View.VISIBLE);
            activity.searchResultList.setVisibility(View.GONE);
            activity.noResultView.setVisibility(View.GONE);
        } else {
            // Results are cleared before searchCities runs, so the size check below counts only
            // matches for the current query.
            activity.searchResults.clear();
            activity.letterListView.setVisibility(View.GONE);
            activity.cityListView.setVisibility(View.GONE);
            activity.searchCities(s.toString());
            // For example, a query that leaves two entries shows the result list and refreshes its
            // adapter, while zero entries show the no-result view instead.
            if (activity.searchResults.size() <= 0) {
                activity.noResultView.setVisibility(View.VISIBLE);
                activity.searchResultList.setVisibility(View.GONE);
            } else {
                activity.noResultView.setVisibility(View.GONE);
                activity.searchResultList.setVisibility(View.VISIBLE);
                activity.searchResultAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
