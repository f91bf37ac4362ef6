/*
 * Click listener for an answer row's report icon that opens ReportActivity with the answer id and
 * the answering user's id as extras; getView hides this icon on the signed-in user's own offers.
 */
package com.aldatra.imquestion.buyer;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.activity.ReportActivity;
import com.aldatra.imquestion.item.AnswerOfferItem;

class AnswerReportListener implements android.view.View.OnClickListener {
    final BuyerAnswerAdapter owner;
    final AnswerOfferItem item;

    AnswerReportListener(BuyerAnswerAdapter buyeranswermanager, AnswerOfferItem answeritem) {
        owner = buyeranswermanager;
        item = answeritem;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(owner.activity, (ReportActivity.class));
        intent.putExtra("answer_id", item.answer_id);
        intent.putExtra("user_id", item.user_id);
        owner.activity.startActivity(intent);
    }
}
