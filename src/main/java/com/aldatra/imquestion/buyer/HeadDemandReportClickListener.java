/*
 * Opens ReportActivity for the header's question, passing the question id under answer_id and the
 * author's id under user_id.
 */
package com.aldatra.imquestion.buyer;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.activity.ReportActivity;

class HeadDemandReportClickListener implements View.OnClickListener {
    HeadDemandReportClickListener(HeadDemandView view) { this.view = view; }

    final HeadDemandView view;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(view.activity, ReportActivity.class);
        intent.putExtra("answer_id", view.question.id);
        intent.putExtra("user_id", view.question.getUserId());
        view.activity.startActivity(intent);
    }
}
