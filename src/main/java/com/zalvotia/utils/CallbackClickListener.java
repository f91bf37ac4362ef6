/*
 * Dialog click handler for an ApiClient; netFailListener is read only at click time, so a null
 * listener makes the click a no-op.
 */
package com.zalvotia.utils;

import android.content.DialogInterface;

/**
 * Forwards a dialog click to onNetIgnored.
 */
class CallbackClickListener implements DialogInterface.OnClickListener {
    final ApiClient owner;

    CallbackClickListener(ApiClient apiclient) {
        owner = apiclient;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        if (owner.netFailListener != null) owner.netFailListener.onNetIgnored();
    }
}
