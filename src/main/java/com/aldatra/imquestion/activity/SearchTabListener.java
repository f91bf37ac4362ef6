/*
 * Records which search type is chosen by copying the selected tab's tag into
 * SearchActivity.pageIndex; unselecting or reselecting a tab leaves it unchanged.
 */
package com.aldatra.imquestion.activity;

import android.support.design.widget.TabLayout;

/**
 * 搜索类型切换
 */
class SearchTabListener implements TabLayout.OnTabSelectedListener {
    final SearchActivity activity;

    SearchTabListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tags are set in initTabs: 1 找服务, 2 提供服务.
        activity.pageIndex = (int) tab.getTag();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
