/*
 * Starts the fragment's addQuestion once the ripple animation on the RippleView has completed,
 * rather than at the moment of the touch.
 */
package com.aldatra.imquestion.home;

import com.andexert.library.RippleView;

class RippleClickListener implements RippleView.OnRippleCompleteListener {
  final HomeFragment fragment;

  RippleClickListener(HomeFragment homeFragment) {
    this.fragment = homeFragment;
  }

  @Override
  public void onComplete(RippleView rippleView) {
    this.fragment.addQuestion();
  }
}
