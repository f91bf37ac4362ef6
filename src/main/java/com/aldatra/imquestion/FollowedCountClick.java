/*
 * Debounced click listener for PersonCenter's followed count. It is built with the view binder and
 * the screen, and each accepted tap calls center.followedCount().
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 被关注数点击
 *
 */

class FollowedCountClick extends DebouncingOnClickListener {
    final PersonCenter$$ViewBinder binder;
    final PersonCenter center;

    FollowedCountClick(PersonCenter$$ViewBinder binder, PersonCenter center) {
        this.binder = binder;
        this.center = center;
    }

    @Override
    public void doClick(View view) {
        center.followedCount();
    }
}
