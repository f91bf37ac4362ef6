/*
 * Passes the tapped question to the QuestionListAdapter's OnQuestionClickListener.
 * setOnQuestionClickListener must be called before any tap, because the listener is called here
 * without a check.
 */
package com.aldatra.imquestion.adapter;

import android.view.View;

import com.aldatra.imquestion.item.QuestionItem;

class QuestionActionClickListener implements android.view.View.OnClickListener {
    private final QuestionListAdapter adapter;
    private final QuestionItem item;

    QuestionActionClickListener(QuestionListAdapter _adapter, QuestionItem _item) {
        adapter = _adapter;
        item = _item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onQuestionClick(item);
    }
}
