/*
 * Debounced back-click listener for the Role screen. It is built with that screen's binder and
 * calls role.back() on each accepted tap.
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 返回
 *
 */
class RoleBackClick extends DebouncingOnClickListener {
    final Role$$ViewBinder binder;
    final Role role;

    RoleBackClick(Role$$ViewBinder binder, Role role) {
        this.binder = binder;
        this.role = role;
    }

    @Override
    public void doClick(View view) {
        role.back();
    }
}
