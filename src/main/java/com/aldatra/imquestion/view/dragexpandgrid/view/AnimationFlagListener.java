/*
 * Clears the behind view's shared interactive flag while an animation runs and sets it back to
 * true when the animation ends.
 */
package com.aldatra.imquestion.view.dragexpandgrid.view;

class AnimationFlagListener extends android.animation.AnimatorListenerAdapter {

    final CustomBehindView behindView;

    AnimationFlagListener(CustomBehindView view) {
        this.behindView = view;
    }

    // animation start
    @Override
    public void onAnimationStart(android.animation.Animator animation) {
        behindView.interactive = false;
    }

    // animation end
    @Override
    public void onAnimationEnd(android.animation.Animator animation) {
        // Also runs after a cancel, because Android calls onAnimationEnd after onAnimationCancel.
        behindView.interactive = true;
    }
}
