package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound by Login$$ViewBinder; Butter Knife debounces the click and then calls register.
 */
class LoginRegisterClickListener extends DebouncingOnClickListener {
  final Login$$ViewBinder binder;
  final Login login;

  LoginRegisterClickListener(Login$$ViewBinder binder, Login login) {
    this.binder = binder;
    this.login = login;
  }

  @Override
  public void doClick(View view) {
    login.register();
  }
}
