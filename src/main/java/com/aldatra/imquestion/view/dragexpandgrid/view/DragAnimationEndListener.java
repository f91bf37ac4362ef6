/*
 * Listens to a drop animation in which a floating ImageView copy moves while the real item view is
 * hidden. When the animation ends, the copy is removed from the behind view's animation layer. The
 * reorder from fromPosition to toPosition is handed to a PostAnimationLayoutListener, which reads
 * this listener's fields on the next pre-draw pass.
 */
package com.aldatra.imquestion.view.dragexpandgrid.view;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

class DragAnimationEndListener extends android.animation.AnimatorListenerAdapter {

    final CustomBehindView behindView;
    final View animatedView;
    final ImageView imageView;
    final int fromPosition;
    final int toPosition;

    DragAnimationEndListener(
            CustomBehindView view,
            View animatedView,
            ImageView imageView,
            int fromPosition,
            int toPosition
    ) {
        this.behindView = view;
        this.animatedView = animatedView;
        this.imageView = imageView;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    // animation start
    @Override
    public void onAnimationStart(android.animation.Animator animation) {
        // INVISIBLE rather than GONE keeps the item's slot in the layout while the copy animates
        // over it.
        animatedView.setVisibility(View.INVISIBLE);
    }

    // animation end
    @Override
    public void onAnimationEnd(android.animation.Animator animation) {
        imageView.setVisibility(View.GONE);
        imageView.clearAnimation();
        behindView.animationLayer.removeView(imageView);

        ViewTreeObserver treeObserver = behindView.getViewTreeObserver();
        // The move is deferred to the next pre-draw pass, so it runs on the following frame
        // instead of inside the animator callback.
        treeObserver.addOnPreDrawListener(new PostAnimationLayoutListener(this, treeObserver));
    }
}
