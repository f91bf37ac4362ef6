/*
 * Confirms deleting a key word from an alert dialog and starts the delete through HomeActivity.
 */
package com.aldatra.imquestion;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.aldatra.imquestion.item.KeyWordItem;

class KeyWordDeleteListener implements View.OnClickListener {
    final HomeActivity activity;
    final AlertDialog dialog;
    final KeyWordItem item;

    KeyWordDeleteListener(HomeActivity activity, AlertDialog dialog, KeyWordItem item) {
        this.activity = activity;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The dialog is cancelled before the delete starts, so it is closed whatever the request
        // later returns.
        dialog.cancel();
        HomeActivity.deleteKeyWord(activity, item);
    }
}
