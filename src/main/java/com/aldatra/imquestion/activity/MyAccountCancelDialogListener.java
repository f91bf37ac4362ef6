/*
 * Dialog button handler that only dismisses the dialog it was clicked in, whichever button index
 * is passed.
 */
package com.aldatra.imquestion.activity;

import android.content.DialogInterface;

class MyAccountCancelDialogListener implements DialogInterface.OnClickListener {
    final MyAccountActivity activity;

    MyAccountCancelDialogListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
