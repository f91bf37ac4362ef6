/*
 * Wires Feedback's content box, action bar title and right action bar view into its fields,
 * routing taps on the right view to complete() and taps on the back arrow to back(). unbind nulls
 * only the three fields.
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.ButterKnife;

public class Feedback$$ViewBinder<T extends com.aldatra.imquestion.Feedback> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_actionbar_title, "field 'title'");
    // The right view is kept as a field, so onCreate can make it visible, and it also gets the
    // listener; both listeners ignore repeated taps in quick succession.
    view = finder.findRequiredView(source, R.id.tv_actionbar_right, "field 'title_right' and method 'complete'");
    target.title_right = finder.castView(view, R.id.tv_actionbar_right, "field 'title_right'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.complete( );
        }
      });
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
    target.content = null;
    target.title = null;
    target.title_right = null;
  }
}
