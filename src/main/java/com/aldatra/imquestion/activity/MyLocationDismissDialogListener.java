/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the button index is not
 * used.
 */
package com.aldatra.imquestion.activity;

import android.content.DialogInterface;

class MyLocationDismissDialogListener implements DialogInterface.OnClickListener {
    final MyLocationActivity activity;

    MyLocationDismissDialogListener(MyLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
