/*
 * Opens the profile screen of a question's author when the row's avatar is tapped, passing the
 * item's user id under the extra key "userId" and starting the activity from the adapter's
 * context.
 */
package com.aldatra.imquestion.directMessage;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.activity.PersonDetailOtherActivity;
import com.aldatra.imquestion.item.QuestionItem;

class AvatarClickListener implements View.OnClickListener {
    final QuestionAdapter adapter;
    final QuestionItem item;

    AvatarClickListener(QuestionAdapter adapter, QuestionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PersonDetailOtherActivity.class);
        intent.putExtra("userId", item.getUserId());
        adapter.context.startActivity(intent);
    }
}
