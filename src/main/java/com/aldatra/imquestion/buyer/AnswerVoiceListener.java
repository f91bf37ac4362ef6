/*
 * Click listener for the voice-live icon that opens LiveGuestActivity with the answer id as
 * hostId, the answer's avatar and the adapter's current question.
 */
package com.aldatra.imquestion.buyer;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.item.AnswerOfferItem;
import com.aldatra.imquestion.live.LiveGuestActivity;

class AnswerVoiceListener implements android.view.View.OnClickListener{
    final BuyerAnswerAdapter owner;
    final AnswerOfferItem item;

    AnswerVoiceListener(BuyerAnswerAdapter buyeranswermanager, AnswerOfferItem answeritem) {
        owner = buyeranswermanager;
        item = answeritem;
    }

    @Override
    public void onClick(View view)
    {
        // No answer_id check is made here; the icon is only reachable when getView has shown it,
        // which needs a non-zero answer_id and live not hidden.
        Intent intent = new Intent(owner.activity, (LiveGuestActivity.class));
        intent.putExtra("hostId", item.answer_id);
        intent.putExtra("hostAvatar", item.getAvatar());
        intent.putExtra("item", owner.question);
        owner.activity.startActivity(intent);
    }
}
