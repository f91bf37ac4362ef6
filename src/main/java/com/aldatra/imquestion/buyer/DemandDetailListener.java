/*
 * Click listener inside BuyerDemandDialog that calls sendDemandMessage with the answer item and
 * the question it holds, to message the answerer about that question.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import com.aldatra.imquestion.item.AnswerItem;

class DemandDetailListener implements View.OnClickListener {
    final BuyerDemandDialog owner;
    final AnswerItem item;

    DemandDetailListener(BuyerDemandDialog buyerdemanddialog, AnswerItem answeritem) {
        owner = buyerdemanddialog;
        item = answeritem;
    }

    @Override
    public void onClick(View view)
    {
        owner.sendDemandMessage(item, item.question);
    }
}
