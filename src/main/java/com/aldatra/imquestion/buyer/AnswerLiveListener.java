/*
 * Click listener on an answer row's background that opens LiveGuestActivity for that answer,
 * passing the answer id as hostId, its avatar and the adapter's current question.
 */
package com.aldatra.imquestion.buyer;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.item.AnswerOfferItem;
import com.aldatra.imquestion.live.LiveGuestActivity;

class AnswerLiveListener implements android.view.View.OnClickListener {
    final BuyerAnswerAdapter owner;
    final AnswerOfferItem item;

    AnswerLiveListener(BuyerAnswerAdapter buyeranswermanager, AnswerOfferItem answeritem) {
        owner = buyeranswermanager;
        item = answeritem;
    }

    @Override
    public void onClick(View view)
    {
        // Taps on offers whose answer_id is 0 are ignored, matching getView hiding the voice-live
        // and badge icons on those rows.
        if (item.answer_id != 0)
        {
            Intent intent = new Intent(owner.activity, (LiveGuestActivity.class));
            intent.putExtra("hostId", item.answer_id);
            intent.putExtra("hostAvatar", item.getAvatar());
            intent.putExtra("item", owner.question);
            owner.activity.startActivity(intent);
        }
    }
}
