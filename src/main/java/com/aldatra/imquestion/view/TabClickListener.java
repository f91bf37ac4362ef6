/*
 * Moves TabsLayout's ViewPager to the page index that was captured when this listener was created
 * for a tab.
 */
package com.aldatra.imquestion.view;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final TabsLayout tabsLayout;
    final int index;

    TabClickListener(TabsLayout tabsLayout, int index) {
        this.tabsLayout = tabsLayout;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        tabsLayout.viewPager.setCurrentItem(index);
    }
}
