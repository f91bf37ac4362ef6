/*
 * Binds the toolbar view into MeMessageActivity's toolbar_head field, failing with that field name
 * if the id is missing, and unbind clears the field again.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class MeMessageActivity$$ViewBinder<T extends MeMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar_head'");
    target.toolbar_head = finder.castView(view, R.id.toolbar, "field 'toolbar_head'");
  }

  @Override public void unbind(T target) {
    target.toolbar_head = null;
  }
}
