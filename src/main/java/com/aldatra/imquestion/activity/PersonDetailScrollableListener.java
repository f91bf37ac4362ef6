/*
 * Tells the scrollable layout whether content can scroll in a given direction by asking the pager
 * adapter about the page now shown.
 */
package com.aldatra.imquestion.activity;

import android.support.v4.view.ViewPager;

import com.aldatra.imquestion.adapter.PersonViewPagerAdapter;

class PersonDetailScrollableListener implements ru.noties.scrollable.CanScrollVerticallyDelegate {
    final PersonDetailOtherActivity activity;
    final PersonViewPagerAdapter adapter;
    final ViewPager pager;

    PersonDetailScrollableListener(PersonDetailOtherActivity activity, PersonViewPagerAdapter adapter, ViewPager pager) {
        this.activity = activity;
        this.adapter = adapter;
        this.pager = pager;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // The current page is read on each call, so the answer follows page changes.
        return adapter.isPageReady(pager.getCurrentItem(), direction);
    }
}
