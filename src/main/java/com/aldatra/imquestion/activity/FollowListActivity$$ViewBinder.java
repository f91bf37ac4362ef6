/*
 * Wires FollowListActivity's four annotated fields to views for ButterKnife: bind looks each id up
 * with findRequiredView, which fails if the view is missing, casts it to the field's type and
 * assigns it; unbind sets the same four fields back to null.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

 public class FollowListActivity$$ViewBinder<T extends FollowListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_follow_list, "field 'lvFollowList'");
    target.lvFollowList = finder.castView(view, R.id.lv_follow_list, "field 'lvFollowList'");
    view = finder.findRequiredView(source, R.id.ll_refresh, "field 'llRefresh'");
    target.llRefresh = finder.castView(view, R.id.ll_refresh, "field 'llRefresh'");
  }

  /**
   * Clears every bound field so the target no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.lvFollowList = null;
    target.llRefresh = null;
  }
}
