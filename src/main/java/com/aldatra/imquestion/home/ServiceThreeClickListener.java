/*
 * Click listener created by the view binder that calls serviceThree on the target HeadHomeView; as
 * a DebouncingOnClickListener, it drops repeat clicks that arrive in quick succession.
 */
package com.aldatra.imquestion.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ServiceThreeClickListener extends DebouncingOnClickListener {
  final HeadHomeView$$ViewBinder binder;
  final HeadHomeView target;

  ServiceThreeClickListener(HeadHomeView$$ViewBinder binder, HeadHomeView headHomeView) {
    this.binder = binder;
    this.target = headHomeView;
  }

  @Override
  public void doClick(View view) {
    this.target.serviceThree();
  }
}
