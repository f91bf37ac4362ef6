/*
 * Opens the offer author's profile in PersonDetailOtherActivity, passing the offer's user_id as
 * "userId". A sourceType other than 1 makes the tap a no-op.
 */
package com.aldatra.imquestion.buyer;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.activity.PersonDetailOtherActivity;
import com.aldatra.imquestion.item.AnswerOfferItem;

class OfferUserClickListener implements View.OnClickListener {
    final BuyerAnswerAdapter adapter;
    final AnswerOfferItem offer;

    OfferUserClickListener(BuyerAnswerAdapter adapter, AnswerOfferItem offer) {
        this.adapter = adapter;
        this.offer = offer;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.sourceType == 1) {
            Intent intent = new Intent(this.adapter.activity, PersonDetailOtherActivity.class);
            intent.putExtra("userId", this.offer.user_id);
            this.adapter.activity.startActivity(intent);
        }
    }
}
