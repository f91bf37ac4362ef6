/*
 * Binds the toolbar, title and the participation and order views of MyServiceActivity from a
 * layout source by resource id, casting each to its field's type; unbind clears all four fields.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class MyServiceActivity$$ViewBinder<T extends com.aldatra.imquestion.activity.MyServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent, and the quoted field name appears in that
   * failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.view_participate, "field 'myParticipateView'");
    target.myParticipateView = finder.castView(view, R.id.view_participate, "field 'myParticipateView'");
    view = finder.findRequiredView(source, R.id.view_order, "field 'myOrderView'");
    target.myOrderView = finder.castView(view, R.id.view_order, "field 'myOrderView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.myParticipateView = null;
    target.myOrderView = null;
  }
}
