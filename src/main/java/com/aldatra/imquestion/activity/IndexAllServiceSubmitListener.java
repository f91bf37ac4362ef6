/*
 * Guards the submit button: with no keywords selected it shows a toast asking for at least one,
 * and otherwise it hands off to submitKeyWords.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

class IndexAllServiceSubmitListener implements View.OnClickListener {
    final IndexAllServiceActivity activity;

    IndexAllServiceSubmitListener(IndexAllServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedKeys.size() == 0) {
            activity.showToast("必须选择一个或多个");
        } else {
            activity.submitKeyWords();
        }
    }
}
