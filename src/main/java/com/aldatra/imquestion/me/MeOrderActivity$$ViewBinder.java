/*
 * ButterKnife binder for the order screen. bind looks up the tab strip and pager by id, casts each
 * to its field type and fails with the field description if a view is missing; unbind nulls both
 * fields.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class MeOrderActivity$$ViewBinder<T extends MeOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_me_order, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab_me_order, "field 'tab'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  @Override public void unbind(T target) {
    target.tab = null;
    target.pager = null;
  }
}
