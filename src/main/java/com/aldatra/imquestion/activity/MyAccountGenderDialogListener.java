/*
 * Maps the chosen dialog item to a gender code by its text: 男 gives 1 and anything else gives 0.
 * It then calls updateGender with that code and dismisses the dialog.
 */
package com.aldatra.imquestion.activity;

import android.content.DialogInterface;

class MyAccountGenderDialogListener implements DialogInterface.OnClickListener {
    final MyAccountActivity activity;
    final CharSequence[] items;

    MyAccountGenderDialogListener(MyAccountActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (items[which].toString().equals("男")) {
            activity.updateGender(1);
        } else {
            activity.updateGender(0);
        }
        dialog.dismiss();
    }
}
