/*
 * Debounced listener on PersonCenter's following count. ButterKnife's base class drops taps that
 * repeat before the next frame, and the rest go to center.followingCount().
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 关注数点击
 *
 */

class FollowingCountClick extends DebouncingOnClickListener {
    final PersonCenter$$ViewBinder binder;
    final PersonCenter center;

    FollowingCountClick(PersonCenter$$ViewBinder binder, PersonCenter center) {
        this.binder = binder;
        this.center = center;
    }

    @Override
    public void doClick(View view) {
        center.followingCount();
    }
}
