/*
 * Keeps the tab strip in step with the ViewPager. When a page is selected, it marks that tab,
 * stores the tab's bounds in the shared tempRect and posts a scroll toward it.
 */
package com.aldatra.imquestion.view;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final TabsLayout tabsLayout;

    TabPageChangeListener(TabsLayout tabsLayout) {
        this.tabsLayout = tabsLayout;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        tabsLayout.setItemSelected(i);
        tabsLayout.container.getChildAt(i).getHitRect(tabsLayout.tempRect); // 将当前标签的边框赋给temprect
        // Posting defers the scroll to TabScrollRunnable, which reads tempRect when it runs.
        tabsLayout.post(new TabScrollRunnable(this));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
