/*
 * Handles taps on an answer's service area, but only for userRole 1. With no order state yet it
 * opens ConfirmOrderActivity with the question and this answer. In WAIT_BUYER_PAY it opens
 * NoPayActivity; any other role or state does nothing.
 */
package com.aldatra.imquestion.seller;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.buyer.ConfirmOrderActivity;
import com.aldatra.imquestion.buyer.NoPayActivity;
import com.aldatra.imquestion.item.AnswerItem;

class OrderClickListener implements View.OnClickListener {
    final AnswerListAdapter adapter;
    final AnswerItem answer;

    OrderClickListener(AnswerListAdapter adapter, AnswerItem answer) {
        this.adapter = adapter;
        this.answer = answer;
    }

    @Override
    public void onClick(View v) {
        if (adapter.question.getOrderState() == null && adapter.userRole == 1) {
            Intent intent = new Intent(adapter.activity, ConfirmOrderActivity.class);
            intent.putExtra("question", adapter.question);
            intent.putExtra("answer", answer);
            adapter.activity.startActivity(intent);
        } else if ("WAIT_BUYER_PAY".equals(adapter.question.getOrderState()) && adapter.userRole == 1) {
            Intent intent = new Intent(adapter.activity, NoPayActivity.class);
            // The order id comes from question.solve, not from the tapped answer, so every row
            // opens the same pending order.
            intent.putExtra("orderId", adapter.question.solve.order.id);
            adapter.activity.startActivity(intent);
        }
    }
}
