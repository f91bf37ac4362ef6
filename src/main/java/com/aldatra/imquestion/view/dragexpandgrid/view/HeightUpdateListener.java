/*
 * Animates a view's height: on each frame of a ValueAnimator, the animated value is written into
 * the view's layout params.
 */
package com.aldatra.imquestion.view.dragexpandgrid.view;

import android.animation.ValueAnimator;

import android.view.View;
import android.view.ViewGroup;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CustomGridView gridView;
    final View view;

    HeightUpdateListener(CustomGridView gridView, View view) {
        this.gridView = gridView;
        this.view = view;
    }

    // applies the animated value as the view's height
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an integer animator, such as one built with ofInt; a float value would
        // throw ClassCastException.
        int value = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = value;
        // Reassigning the params requests a new layout; changing the height field alone would not.
        view.setLayoutParams(params);
    }
}
