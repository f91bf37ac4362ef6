/*
 * Opens LiveActivity when the live icon is tapped, which the adapter shows only on the user's own
 * answers. It passes the answer id as hostId and the asker's avatar as guestAvatar.
 */
package com.aldatra.imquestion.seller;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.live.LiveActivity;

class LiveClickListener implements View.OnClickListener {
    final AnswerListAdapter adapter;
    final AnswerItem answer;

    LiveClickListener(AnswerListAdapter adapter, AnswerItem answer) {
        this.adapter = adapter;
        this.answer = answer;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, LiveActivity.class);
        intent.putExtra("hostId", answer.id);
        intent.putExtra("guestAvatar", adapter.question.getUserAvatar());
        adapter.activity.startActivity(intent);
    }
}
