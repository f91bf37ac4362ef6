/*
 * Dialog button handler whose only action is to dismiss the clicked dialog; the button index is
 * not used.
 */
package com.aldatra.imquestion.activity;

import android.content.DialogInterface;

class MyAccountDismissDialogListener implements DialogInterface.OnClickListener {
    final MyAccountActivity activity;

    MyAccountDismissDialogListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
