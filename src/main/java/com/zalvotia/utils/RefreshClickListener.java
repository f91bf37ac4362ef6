/*
 * Dialog click handler whose only effect is calling disableReminder on its ApiClient; the dialog
 * and button index are ignored.
 */
package com.zalvotia.utils;

import android.content.DialogInterface;

class RefreshClickListener implements DialogInterface.OnClickListener {
    final ApiClient owner;

    RefreshClickListener(ApiClient apiclient) {
        owner = apiclient;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        owner.disableReminder();
    }
}
