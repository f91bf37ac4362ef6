/*
 * Keeps HomeActivity's tab buttons in step with the ViewPager: page 0 selects the key-word button,
 * 1 the game-square parent, 2 the add button.
 */
package com.aldatra.imquestion;

import android.support.v4.view.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeActivity activity;

    HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Exactly one button is selected for pages 0 to 2; any other index deselects all three.
        activity.add.setSelected(position == 2);
        activity.myKeyWordButton.setSelected(position == 0);
        activity.gameSquareParent.setSelected(position == 1);
        // Only an attached fragment is touched; editing is enabled on page 0 alone.
        if (activity.keyWordFragment.isAdded()) {
            activity.keyWordFragment.setEditable(position == 0);
        }
        activity.gameSquareSwitch.setSelected(activity.config.isGameSquareEnabled());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
