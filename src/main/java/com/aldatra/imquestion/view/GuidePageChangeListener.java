/*
 * Listens to the guide pager and passes only the newly selected page index to
 * GuideView.updateButtonVisibility; scroll offsets and scroll state changes are ignored.
 */
package com.aldatra.imquestion.view;

import android.support.v4.view.ViewPager;

/**
 * Shows the guide button on the last page only.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideView guideView;

    GuidePageChangeListener(GuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        guideView.updateButtonVisibility(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
