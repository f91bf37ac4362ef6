/*
 * Binds MySettings' action-bar title to its field and routes the back arrow's click to a listener
 * holding this binder and the target; unbind clears only the title, the one field kept.
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.ButterKnife;

public class MySettings$$ViewBinder<T extends MySettings> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'title'"), R.id.tv_actionbar_title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.iv_actionbar_back, "method 'back'");
    view.setOnClickListener(new SettingsBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
