/*
 * Click listener for an answer row's message icon that hands its answer item back to the owning
 * adapter's startChat to open a private chat.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import com.aldatra.imquestion.item.AnswerOfferItem;

class AnswerChatListener implements android.view.View.OnClickListener {
    final BuyerAnswerAdapter owner;
    final AnswerOfferItem item;

    AnswerChatListener(BuyerAnswerAdapter buyeranswermanager, AnswerOfferItem answeritem) {
        owner = buyeranswermanager;
        item = answeritem;
    }

    @Override
    public void onClick(View view)
    {
        owner.startChat(item);
    }
}
