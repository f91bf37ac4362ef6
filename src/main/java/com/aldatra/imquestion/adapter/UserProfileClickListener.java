/*
 * Opens PersonDetailOtherActivity for the author of the tapped question. It passes the author's id
 * as the "userId" extra and starts the activity from the QuestionListAdapter's context.
 */
package com.aldatra.imquestion.adapter;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.activity.PersonDetailOtherActivity;
import com.aldatra.imquestion.item.QuestionItem;

class UserProfileClickListener implements android.view.View.OnClickListener {
    private final QuestionListAdapter adapter;
    private final QuestionItem item;

    UserProfileClickListener(QuestionListAdapter _adapter, QuestionItem _item) {
        adapter = _adapter;
        item = _item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PersonDetailOtherActivity.class);
        intent.putExtra("userId", item.getUserId());
        adapter.context.startActivity(intent);
    }
}
