/*
 * Keeps AllServiceActivity's pager in step with the tab strip. Selecting a tab hides
 * sl_me_key_word and moves the pager to the index stored in the tab's tag. Reselecting only brings
 * the pager back when sl_me_key_word was showing.
 */
package com.aldatra.imquestion.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.aldatra.imquestion.R;

/**
 * tab选择
 */
class TabSelectListener implements TabLayout.OnTabSelectedListener {
    final AllServiceActivity activity;

    TabSelectListener(AllServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // When sl_me_key_word was showing, the indicator and tab text colors are set back to
        // primary, with text_deep for unselected tabs.
        if (activity.sl_me_key_word.getVisibility() == View.VISIBLE) {
            activity.sl_me_key_word.setVisibility(View.GONE);
            activity.pager.setVisibility(View.VISIBLE);
            activity.tabL.setSelectedTabIndicatorColor(activity.getResources().getColor(R.color.primary));
            activity.tabL.setTabTextColors(activity.getResources().getColor(R.color.text_deep), activity.getResources().getColor(R.color.primary));
        }
        // Each tab's tag must be an Integer page index, because a null tag throws when it is
        // unboxed here.
        int position = (int) tab.getTag();
        activity.sl_me_key_word.setVisibility(View.GONE);
        activity.pager.setVisibility(View.VISIBLE);
        activity.pager.setCurrentItem(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting only leaves sl_me_key_word; the pager keeps its current page.
        if (activity.sl_me_key_word.getVisibility() == View.VISIBLE) {
            activity.sl_me_key_word.setVisibility(View.GONE);
            activity.pager.setVisibility(View.VISIBLE);
            activity.tabL.setSelectedTabIndicatorColor(activity.getResources().getColor(R.color.primary));
            activity.tabL.setTabTextColors(activity.getResources().getColor(R.color.text_deep), activity.getResources().getColor(R.color.primary));
        }
    }
}
