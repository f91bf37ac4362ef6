/*
 * Attaches the system-message click of MyMessage to a listener holding this binder and the target;
 * bind stores no field on the target, so unbind has nothing to clear.
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.ButterKnife;

public class MyMessage$$ViewBinder<T extends com.aldatra.imquestion.MyMessage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.system_message, "method 'systemMessage'");
    view.setOnClickListener(new SystemMessageClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
