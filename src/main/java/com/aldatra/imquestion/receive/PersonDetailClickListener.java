/*
 * Opens PersonDetailOtherActivity for the asker of the row's question when the avatar is tapped.
 * The asker's id is passed as the userId extra.
 */
package com.aldatra.imquestion.receive;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.activity.PersonDetailOtherActivity;
import com.aldatra.imquestion.item.QuestionItem;

class PersonDetailClickListener implements View.OnClickListener {
  private final ReceiveAdapter adapter;
  private final QuestionItem item;

  PersonDetailClickListener(ReceiveAdapter adapter, QuestionItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    // The adapter's context both builds and starts the intent.
    Intent intent = new Intent(adapter.context, PersonDetailOtherActivity.class);
    intent.putExtra("userId", item.getUserId());
    adapter.context.startActivity(intent);
  }
}
