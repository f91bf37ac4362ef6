/*
 * Submits the home screen's question when the keyboard's search action is pressed.
 */
package com.aldatra.imquestion;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class HomeEditorActionListener implements TextView.OnEditorActionListener {
    final HomeActivity homeActivity;

    HomeEditorActionListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            homeActivity.submitQuestion();
        }
        // True is returned for every action id, so other editor actions are consumed without doing
        // anything.
        return true;
    }
}
