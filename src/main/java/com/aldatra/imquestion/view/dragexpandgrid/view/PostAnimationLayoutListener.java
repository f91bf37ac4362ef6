/*
 * One-shot pre-draw hook. On the frame after a drop animation, it moves the dropped item in the
 * behind view from the listener's fromPosition to its toPosition.
 */
package com.aldatra.imquestion.view.dragexpandgrid.view;

import android.view.ViewTreeObserver;

class PostAnimationLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    final DragAnimationEndListener animationListener;
    final ViewTreeObserver observer;

    PostAnimationLayoutListener(DragAnimationEndListener listener, ViewTreeObserver observer) {
        this.animationListener = listener;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        // Removed before acting, so the move runs once rather than on every frame.
        observer.removeOnPreDrawListener(this);
        animationListener.behindView.moveItem(animationListener.fromPosition, animationListener.toPosition);
        // Returning true lets the current frame draw.
        return true;
    }
}
