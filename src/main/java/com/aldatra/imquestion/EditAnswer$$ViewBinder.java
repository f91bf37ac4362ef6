/*
 * Binds EditAnswer's content text box by id into its field and clears it on unbind; the lookup
 * throws if the layout has no view with that id.
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.ButterKnife;

public class EditAnswer$$ViewBinder<T extends com.aldatra.imquestion.EditAnswer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.content = null;
  }
}
