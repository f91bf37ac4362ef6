/*
 * Stand-in for Tencent QQ Open SDK (com.tencent.tauth), not on Maven; the real one signs in through
 * the QQ app and Tencent's servers. Plain stand-in: the listener every QQ call answers.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
