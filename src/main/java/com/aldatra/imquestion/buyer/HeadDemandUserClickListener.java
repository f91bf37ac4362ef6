/*
 * Opens the question author's profile in PersonDetailOtherActivity when the header's dataType is
 * 0. For any other dataType the click does nothing.
 */
package com.aldatra.imquestion.buyer;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.activity.PersonDetailOtherActivity;

class HeadDemandUserClickListener implements View.OnClickListener {
    HeadDemandUserClickListener(HeadDemandView view) { this.view = view; }

    final HeadDemandView view;

    @Override
    public void onClick(View v) {
        if (view.dataType == 0) {
            Intent intent = new Intent(view.activity, PersonDetailOtherActivity.class);
            intent.putExtra("userId", view.question.getUserId());
            view.activity.startActivity(intent);
        }
    }
}
