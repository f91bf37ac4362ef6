/*
 * Offsets the tab bar and the header whenever the scrollable layout reports a new scroll position.
 */
package com.aldatra.imquestion.activity;

import android.support.design.widget.TabLayout;

class PersonDetailHeaderScrollListener implements ru.noties.scrollable.OnScrollChangedListener {
    final PersonDetailOtherActivity activity;
    final TabLayout layout;

    PersonDetailHeaderScrollListener(PersonDetailOtherActivity activity, TabLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onScrollChanged(int currentY, int maxY, int minY) {
        float translationY;
        if (currentY < minY) {
            translationY = 0;
        } else {
            // Past minY the tab bar shifts down by the overshoot: currentY 300 with minY 200 gives
            // 100.
            translationY = currentY - minY;
        }
        layout.setTranslationY(translationY);
        // This is integer division, so currentY 301 moves the header by 150.
        activity.header.setTranslationY(currentY / 2);
    }
}
