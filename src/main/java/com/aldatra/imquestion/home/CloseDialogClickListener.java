/*
 * Finishes the AddKeyWordDialog activity on click; nothing is submitted here.
 */
package com.aldatra.imquestion.home;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final AddKeyWordDialog dialog;

    CloseDialogClickListener(AddKeyWordDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.finish();

    }
}
