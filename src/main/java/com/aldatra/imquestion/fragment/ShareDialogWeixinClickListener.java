/*
 * Forwards taps on the share dialog's Weixin control to ShareDialog.weixin.
 */
package com.aldatra.imquestion.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareDialogWeixinClickListener extends DebouncingOnClickListener {
    private final ShareDialog$$ViewBinder binder;
    private final ShareDialog dialog;

    ShareDialogWeixinClickListener(ShareDialog$$ViewBinder binder, ShareDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    /**
     * The debouncing base drops taps that arrive before the main thread handles the first.
     */
    @Override
    public void doClick(View v) {
        dialog.weixin();
    }
}
