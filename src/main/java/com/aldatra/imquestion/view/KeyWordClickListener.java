package com.aldatra.imquestion.view;

import android.view.View;

import com.zalvotia.utils.DialogManager;

/**
 * Tap on a key word still under review (state 0).
 */
class KeyWordClickListener implements View.OnClickListener {
    final KeyWordView view;

    KeyWordClickListener(KeyWordView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        DialogManager.getInstance().showMessageDialog(view.activity, "审核中,无法操作");
    }
}
