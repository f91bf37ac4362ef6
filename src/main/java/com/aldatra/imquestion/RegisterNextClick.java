/*
 * Debounced listener for the Register next-step button. It holds the binder and the screen, and
 * each accepted tap calls register.next().
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 下一步
 *
 */
class RegisterNextClick extends DebouncingOnClickListener {
    final Register$$ViewBinder binder;
    final Register register;

    RegisterNextClick(Register$$ViewBinder binder, Register register) {
        this.binder = binder;
        this.register = register;
    }

    @Override
    public void doClick(View view) {
        register.next();
    }
}
