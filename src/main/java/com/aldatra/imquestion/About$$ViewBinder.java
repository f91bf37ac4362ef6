/*
 * Wires the About screen's views for ButterKnife: bind looks up the version text and action bar
 * title by id, casts them into the activity's fields, and routes clicks on the back arrow to
 * back(); unbind clears the two fields.
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.ButterKnife;

public class About$$ViewBinder<T extends com.aldatra.imquestion.About> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
    view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_actionbar_title, "field 'title'");
    // The back arrow is looked up only to attach the listener, so no field keeps it; the
    // debouncing listener ignores repeated taps in quick succession.
    view = finder.findRequiredView(source, R.id.iv_actionbar_back, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.back( );
        }
      });
  }

  @Override public void unbind(T target) {
    target.version = null;
    target.title = null;
  }
}
