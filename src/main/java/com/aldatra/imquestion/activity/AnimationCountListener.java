/*
 * Counts running animations in AllServiceActivity's shared pendingCount. When the last one ends,
 * it sets isRemoving and sends message 0 to uiHandler, which clears the animation layer.
 */
package com.aldatra.imquestion.activity;

import android.view.animation.Animation;

/**
 * 动画计数，全部结束后发送清除消息
 */
class AnimationCountListener implements Animation.AnimationListener {
    final AllServiceActivity activity;

    AnimationCountListener(AllServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.pendingCount++;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.pendingCount--;
        // Only the end that brings the count to zero triggers the clear, so overlapping animations
        // share a single cleanup.
        if (activity.pendingCount == 0) {
            activity.isRemoving = true;
            activity.uiHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
