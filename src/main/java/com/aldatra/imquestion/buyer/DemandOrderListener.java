/*
 * Click listener in BuyerDemandDialog that routes an answer to payment: with no order yet it opens
 * ConfirmOrderActivity, and with an order in WAIT_BUYER_PAY it opens NoPayActivity. Both paths
 * need the dialog's state to be 1 and close the dialog; other states do nothing.
 */
package com.aldatra.imquestion.buyer;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.item.AnswerItem;

class DemandOrderListener implements View.OnClickListener {
    final BuyerDemandDialog owner;
    final AnswerItem item;

    DemandOrderListener(BuyerDemandDialog buyerdemanddialog, AnswerItem answeritem) {
        owner = buyerdemanddialog;
        item = answeritem;
    }

    @Override
    public void onClick(View view)
    {
        if (item.question.getOrderState() == null && owner.state == 1)
        {
            // Sends a trimmed copy carrying only id, price and user rather than the full answer
            // item.
            AnswerItem answeritem = new AnswerItem();
            answeritem.id = item.id;
            answeritem.price = item.price;
            answeritem.user = item.user;
            Intent intent = new Intent(owner.hostActivity, ConfirmOrderActivity.class);
            intent.putExtra("question", item.question);
            intent.putExtra("answer", answeritem);
            owner.hostActivity.startActivity(intent);
            owner.dismiss();
            owner.dismissListener.onDismiss(false);
        } else
        if ("WAIT_BUYER_PAY".equals(item.question.getOrderState()) && owner.state == 1)
        {
            // Reads solve.order without a null check when the state is WAIT_BUYER_PAY, and passes
            // its id to select the unpaid order.
            Intent intent = new Intent(owner.hostActivity, NoPayActivity.class);
            intent.putExtra("orderId", item.question.solve.order.id);
            owner.hostActivity.startActivity(intent);
            owner.dismiss();
            owner.dismissListener.onDismiss(false);
        }
    }
}
