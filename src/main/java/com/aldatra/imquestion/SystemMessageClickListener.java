/*
 * Forwards a debounced click to MyMessage.systemMessage(); Butter Knife's base class drops taps
 * arriving before it re-enables.
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SystemMessageClickListener extends DebouncingOnClickListener {
  final MyMessage$$ViewBinder binder;
  final MyMessage message;

  SystemMessageClickListener(MyMessage$$ViewBinder binder, MyMessage message) {
    this.binder = binder;
    this.message = message;
  }

  @Override
  public void doClick(View view) {
    message.systemMessage();
  }
}
