/*
 * Forwards a debounced click to MySettings.back(); Butter Knife's base class ignores taps until it
 * re-enables after the current one.
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsBackClickListener extends DebouncingOnClickListener {
  final MySettings$$ViewBinder binder;
  final MySettings settings;

  SettingsBackClickListener(MySettings$$ViewBinder binder, MySettings settings) {
    this.binder = binder;
    this.settings = settings;
  }

  @Override
  public void doClick(View view) {
    settings.back();
  }
}
