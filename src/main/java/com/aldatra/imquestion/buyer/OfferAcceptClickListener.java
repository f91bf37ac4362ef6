/*
 * Handles a tap on an offer's accept control, choosing a screen by the question's order state.
 * Both branches require the adapter's sourceType to be 1; otherwise the tap does nothing.
 */
package com.aldatra.imquestion.buyer;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.item.AnswerOfferItem;
import com.aldatra.imquestion.item.UserItem;

class OfferAcceptClickListener implements View.OnClickListener {
    final BuyerAnswerAdapter adapter;
    final AnswerOfferItem offer;

    OfferAcceptClickListener(BuyerAnswerAdapter adapter, AnswerOfferItem offer) {
        this.adapter = adapter;
        this.offer = offer;
    }

    @Override
    public void onClick(View v) {
        // No order yet: confirm this offer; order awaiting payment: open the payment screen
        if (this.adapter.question.getOrderState() == null && this.adapter.sourceType == 1) {
            // Copies the offer's answer id, price and user profile fields into a new AnswerItem.
            // ConfirmOrderActivity receives it under "answer", next to the adapter's question.
            AnswerItem answerItem = new AnswerItem();
            answerItem.id = this.offer.answer_id;
            answerItem.price = this.offer.price;
            UserItem user = new UserItem();
            user.name = this.offer.getUserName();
            user.avatar = this.offer.getAvatar();
            user.orderNum = this.offer.orderNum;
            user.commentNum = this.offer.getCommentNum();
            user.zmscore = this.offer.zmscore;
            user.star = this.offer.getStar();
            user.id = this.offer.user_id;
            answerItem.user = user;
            Intent intent = new Intent(this.adapter.activity, ConfirmOrderActivity.class);
            intent.putExtra("question", this.adapter.question);
            intent.putExtra("answer", answerItem);
            this.adapter.activity.startActivity(intent);
        } else if ("WAIT_BUYER_PAY".equals(this.adapter.question.getOrderState()) && this.adapter.sourceType == 1) {
            // Only the WAIT_BUYER_PAY state reaches this branch, and it opens NoPayActivity with
            // the existing order id. Any other non-null state leaves the tap with no effect.
            Intent intent = new Intent(this.adapter.activity, NoPayActivity.class);
            intent.putExtra("orderId", this.adapter.question.solve.order.id);
            this.adapter.activity.startActivity(intent);
        }
    }
}
