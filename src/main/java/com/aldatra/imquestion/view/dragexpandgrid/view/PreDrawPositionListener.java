/*
 * One-shot pre-draw hook. It moves the item at the behind view's lastPosition to position, then
 * stores position as the new lastPosition.
 */
package com.aldatra.imquestion.view.dragexpandgrid.view;

import android.view.ViewTreeObserver;

class PreDrawPositionListener implements ViewTreeObserver.OnPreDrawListener {

    final CustomBehindView behindView;
    final ViewTreeObserver observer;
    final int position;

    PreDrawPositionListener(CustomBehindView view, ViewTreeObserver observer, int position) {
        this.behindView = view;
        this.observer = observer;
        this.position = position;
    }

    @Override
    public boolean onPreDraw() {
        // Unregisters itself first, so each instance performs one move.
        observer.removeOnPreDrawListener(this);
        behindView.moveItem(behindView.lastPosition, position);
        // Example: with lastPosition 2 and position 5, the item moves from 2 to 5 and lastPosition
        // becomes 5, which is where the next move starts.
        behindView.lastPosition = position;
        return true;
    }
}
