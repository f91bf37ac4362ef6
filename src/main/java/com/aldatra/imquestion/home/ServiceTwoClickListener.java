/*
 * Click listener created by the view binder that calls serviceTwo on the target HeadHomeView; as a
 * DebouncingOnClickListener, it drops repeat clicks that arrive in quick succession.
 */
package com.aldatra.imquestion.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ServiceTwoClickListener extends DebouncingOnClickListener {
  final HeadHomeView$$ViewBinder binder;
  final HeadHomeView target;

  ServiceTwoClickListener(HeadHomeView$$ViewBinder binder, HeadHomeView headHomeView) {
    this.binder = binder;
    this.target = headHomeView;
  }

  @Override
  public void doClick(View view) {
    this.target.serviceTwo();
  }
}
