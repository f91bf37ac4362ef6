/*
 * Passes fling-over events from the scrollable layout to the fragment of the page now shown in the
 * view pager, so only the visible page reacts.
 */
package com.aldatra.imquestion.activity;

import android.support.v4.view.ViewPager;

import com.aldatra.imquestion.adapter.PersonViewPagerAdapter;

class PersonDetailScrollListener implements ru.noties.scrollable.OnFlingOverListener {
    final PersonDetailOtherActivity activity;
    final PersonViewPagerAdapter adapter;
    final ViewPager pager;

    PersonDetailScrollListener(PersonDetailOtherActivity activity, PersonViewPagerAdapter adapter, ViewPager pager) {
        this.activity = activity;
        this.adapter = adapter;
        this.pager = pager;
    }

    @Override
    public void onFlingOver(int currentY, long maxY) {
        // The page is looked up on each event, so the target follows swipes between pages.
        adapter.getFragment(pager.getCurrentItem()).onFlingOver(currentY, maxY);
    }
}
