/*
 * Opens the answerer's profile in PersonDetailOtherActivity when the avatar is tapped, passing the
 * answerer's id as userId. Only userRole 1 gets this behaviour; for any other role the tap does
 * nothing.
 */
package com.aldatra.imquestion.seller;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.activity.PersonDetailOtherActivity;
import com.aldatra.imquestion.item.AnswerItem;

class UserDetailClickListener implements View.OnClickListener {
    final AnswerListAdapter adapter;
    final AnswerItem answer;

    UserDetailClickListener(AnswerListAdapter adapter, AnswerItem answer) {
        this.adapter = adapter;
        this.answer = answer;
    }

    @Override
    public void onClick(View v) {
        if (adapter.userRole != 1) {

        } else {
            Intent intent = new Intent(adapter.activity, PersonDetailOtherActivity.class);
            intent.putExtra("userId", answer.getUserId());
            adapter.activity.startActivity(intent);
        }
    }
}
