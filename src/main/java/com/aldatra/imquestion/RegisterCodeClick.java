/*
 * Debounced listener for the verification-code button on Register. Repeat taps before the next
 * frame are dropped, and the rest call register.vCodeGet().
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 注册验证码
 *
 */
class RegisterCodeClick extends DebouncingOnClickListener {
    final Register$$ViewBinder binder;
    final Register register;

    RegisterCodeClick(Register$$ViewBinder binder, Register register) {
        this.binder = binder;
        this.register = register;
    }

    @Override
    public void doClick(View view) {
        register.vCodeGet();
    }
}
