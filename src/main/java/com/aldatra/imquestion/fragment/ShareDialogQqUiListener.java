/*
 * Receives result callbacks from the Tencent QQ SDK for ShareDialog's QQ share and writes each of
 * them to the log; none of them changes the dialog.
 */
package com.aldatra.imquestion.fragment;

import com.zalvotia.utils.LogUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareDialogQqUiListener implements IUiListener {
    private final ShareDialog dialog;

    ShareDialogQqUiListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The result object is logged through its string form.
     */
    @Override
    public void onComplete(Object o) {
        LogUtils.log("onComplete " + o);
    }

    /**
     * Detail, message and code of the error are joined into a single log line.
     */
    @Override
    public void onError(UiError uiError) {
        LogUtils.log("onError detail " + uiError.errorDetail + " message " + uiError.errorMessage + " code " + uiError.errorCode);
    }

    @Override
    public void onCancel() {
        LogUtils.log("onCancel");
    }
}
