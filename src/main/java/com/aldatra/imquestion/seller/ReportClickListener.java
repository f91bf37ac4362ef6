/*
 * Opens ReportActivity for a row's answer with answer_id and the answerer's user_id; the adapter
 * shows the report area only on other users' answers.
 */
package com.aldatra.imquestion.seller;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.activity.ReportActivity;
import com.aldatra.imquestion.item.AnswerItem;

class ReportClickListener implements View.OnClickListener {
    final AnswerListAdapter adapter;
    final AnswerItem answer;

    ReportClickListener(AnswerListAdapter adapter, AnswerItem answer) {
        this.adapter = adapter;
        this.answer = answer;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ReportActivity.class);
        intent.putExtra("answer_id", answer.id);
        intent.putExtra("user_id", answer.getUserId());
        adapter.activity.startActivity(intent);
    }
}
