/*
 * Forwards a tap on a row's share icon to the adapter's shareListener with the row's question;
 * that listener must already be set when the tap happens.
 */
package com.aldatra.imquestion.directMessage;

import android.view.View;

import com.aldatra.imquestion.item.QuestionItem;

class ShareClickListener implements View.OnClickListener {
    final QuestionAdapter adapter;
    final QuestionItem item;

    ShareClickListener(QuestionAdapter adapter, QuestionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.shareListener.onShare(item);
    }
}
