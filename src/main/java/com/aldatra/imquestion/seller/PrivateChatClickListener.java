/*
 * Forwards a tap on an answer's message icon to AnswerListAdapter.sendChatMessage with that row's
 * answer, which opens the private chat.
 */
package com.aldatra.imquestion.seller;

import android.view.View;

import com.aldatra.imquestion.item.AnswerItem;

class PrivateChatClickListener implements View.OnClickListener {
    final AnswerListAdapter adapter;
    final AnswerItem answer;

    PrivateChatClickListener(AnswerListAdapter adapter, AnswerItem answer) {
        this.adapter = adapter;
        this.answer = answer;
    }

    @Override
    public void onClick(View v) {
        adapter.sendChatMessage(answer);
    }
}
