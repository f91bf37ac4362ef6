/*
 * On click, opens the owning KeyWordView's add-keyword dialog by passing true to
 * openAddKeyWordDialog.
 */
package com.aldatra.imquestion.home;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
    final KeyWordView view;

    ExpandClickListener(KeyWordView view){
        this.view=view;
    }

    @Override
    public void onClick(View v) {
        view.openAddKeyWordDialog(true);
    }
}
