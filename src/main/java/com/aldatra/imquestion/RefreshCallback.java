/*
 * Login-action callback for Register that ignores the returned sig and, on success, continues with
 * register.weixinLogin().
 */
package com.aldatra.imquestion;

import com.aldatra.imquestion.util.LoginActions;

/**
 * 登录动作回调
 *
 */
class RefreshCallback implements LoginActions.LoginCallback {
    @Override
    public void onSuccess(String sig) {
        register.weixinLogin();
    }

    final Register register;

    RefreshCallback(Register register) {
        this.register = register;
    }
}
