/*
 * Click listener in BuyerDemandDialog that opens ReportActivity with the answer id and the
 * answering user's id, then dismisses the dialog and calls its dismiss listener with false.
 */
package com.aldatra.imquestion.buyer;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.activity.ReportActivity;
import com.aldatra.imquestion.item.AnswerItem;

class DemandReportListener implements View.OnClickListener {
    final BuyerDemandDialog owner;
    final AnswerItem item;

    DemandReportListener(BuyerDemandDialog buyerdemanddialog, AnswerItem answeritem) {
        owner = buyerdemanddialog;
        item = answeritem;
    }

    @Override
    public void onClick(View view)
    {
        // Acts in every dialog state, with no state or id check.
        Intent intent = new Intent(owner.hostActivity, ReportActivity.class);
        intent.putExtra("answer_id", item.id);
        intent.putExtra("user_id", item.getUserId());
        owner.hostActivity.startActivity(intent);
        owner.dismiss();
        owner.dismissListener.onDismiss(false);
    }
}
