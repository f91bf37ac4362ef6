/*
 * Keeps the pager in step with the tab strip. Each tab carries its page index as an Integer tag,
 * and selecting a tab moves the pager to that page. Unselect and reselect events are ignored.
 */
package com.aldatra.imquestion.activity;

import android.support.design.widget.TabLayout;

class IndexAllServiceTabListener implements TabLayout.OnTabSelectedListener {
    final IndexAllServiceActivity activity;

    IndexAllServiceTabListener(IndexAllServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = (int) tab.getTag();
        activity.pager.setCurrentItem(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
