/*
 * Debounced listener for accepting the service agreement on the Register screen. It stores that
 * screen's view binder, and each accepted tap calls register.accpet_service().
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 接受服务协议
 *
 */
class RegisterAcceptServiceClick extends DebouncingOnClickListener {
    final Register$$ViewBinder binder;
    final Register register;

    RegisterAcceptServiceClick(Register$$ViewBinder binder, Register register) {
        this.binder = binder;
        this.register = register;
    }

    @Override
    public void doClick(View view) {
        register.accpet_service();
    }
}
