/*
 * Scrolls PersonDetailOtherActivity's scrollLayout to a fixed vertical offset when run, with the
 * horizontal offset held at zero.
 */
package com.aldatra.imquestion.activity;

class ScrollToPositionRunnable implements Runnable {
    final PersonDetailOtherActivity activity;
    final int scrollY;

    ScrollToPositionRunnable(PersonDetailOtherActivity activity, int scrollY) {
        this.activity = activity;
        this.scrollY = scrollY;
    }

    @Override
    public void run() {
        activity.scrollLayout.scrollTo(0, scrollY);
    }
}
