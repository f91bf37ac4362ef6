/*
 * Reacts to page changes in the add screen's pager by marking the sub-view for the newly selected
 * page as active; scroll position and scroll state callbacks are ignored.
 */
package com.aldatra.imquestion.fragment;

import android.support.v4.view.ViewPager;

class AddFragmentPageListener implements ViewPager.OnPageChangeListener {
    private final AddFragment fragment;

    AddFragmentPageListener(AddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 1 activates myKeyWordAndAdd and every other position activates keyWordSort; nothing
        // here sets the other one inactive.
        if (position == 1) {
            fragment.myKeyWordAndAdd.setActive(true);
        } else {
            fragment.keyWordSort.setActive(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
