/*
 * Click listener in BuyerDemandDialog that opens LiveGuestActivity for an answer, then dismisses
 * the dialog and calls its dismiss listener with false.
 */
package com.aldatra.imquestion.buyer;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.live.LiveGuestActivity;

class DemandLiveListener implements View.OnClickListener {
    final BuyerDemandDialog owner;
    final AnswerItem item;

    DemandLiveListener(BuyerDemandDialog buyerdemanddialog, AnswerItem answeritem) {
        owner = buyerdemanddialog;
        item = answeritem;
    }

    @Override
    public void onClick(View view)
    {
        // Taps are ignored when the answer id is 0; otherwise the id becomes hostId and the
        // answer's own question is sent as item.
        if (item.id != 0)
        {
            Intent intent = new Intent(owner.hostActivity, LiveGuestActivity.class);
            intent.putExtra("hostId", item.id);
            intent.putExtra("hostAvatar", item.getUserAvatar());
            intent.putExtra("item", item.question);
            owner.hostActivity.startActivity(intent);
            owner.dismiss();
            owner.dismissListener.onDismiss(false);
        }
    }
}
