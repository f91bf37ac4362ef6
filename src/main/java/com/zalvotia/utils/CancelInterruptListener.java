/*
 * Interrupts the client's current worker when the progress dialog is cancelled.
 */
package com.zalvotia.utils;

import android.content.DialogInterface;

class CancelInterruptListener implements DialogInterface.OnCancelListener {

    final ApiClient owner;


    CancelInterruptListener(ApiClient ctx) {
        owner = ctx;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (owner.thread != null) {
            // The interrupt does not stop blocking socket I/O; workers check the flag after their
            // request returns.
            owner.thread.interrupt();
        }
    }
}
