/*
 * Debounced listener for the SetPassword submit button. Repeat taps arriving before the next frame
 * are ignored, and each accepted tap calls password.submit().
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 修改密码
 *
 */
class SetPasswordSubmitClick extends DebouncingOnClickListener {
    final SetPassword$$ViewBinder binder;
    final SetPassword password;

    SetPasswordSubmitClick(SetPassword$$ViewBinder binder, SetPassword password) {
        this.binder = binder;
        this.password = password;
    }

    @Override
    public void doClick(View view) {
        password.submit();
    }
}
