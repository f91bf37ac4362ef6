/*
 * Binds the toolbar, title, question list and refresh layout of MyReleaseActivity from a layout
 * source by resource id, casting each to its field's type; unbind sets those four fields back to
 * null.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class MyReleaseActivity$$ViewBinder<T extends com.aldatra.imquestion.activity.MyReleaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the layout, and the quoted field text names
   * which field it was.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_my_release, "field 'lvMyRelease'");
    target.lvMyRelease = finder.castView(view, R.id.lv_my_release, "field 'lvMyRelease'");
    view = finder.findRequiredView(source, R.id.ll_refresh, "field 'llRefresh'");
    target.llRefresh = finder.castView(view, R.id.ll_refresh, "field 'llRefresh'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.lvMyRelease = null;
    target.llRefresh = null;
  }
}
