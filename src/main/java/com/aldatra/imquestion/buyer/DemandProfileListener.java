/*
 * Click listener in BuyerDemandDialog that opens PersonDetailOtherActivity for the answering user
 * and dismisses the dialog, acting only when the dialog's state is 1.
 */
package com.aldatra.imquestion.buyer;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.activity.PersonDetailOtherActivity;
import com.aldatra.imquestion.item.AnswerItem;

class DemandProfileListener implements View.OnClickListener {
    final BuyerDemandDialog owner;
    final AnswerItem item;

    DemandProfileListener(BuyerDemandDialog buyerdemanddialog, AnswerItem answeritem) {
        owner = buyerdemanddialog;
        item = answeritem;
    }

    @Override
    public void onClick(View view)
    {
        // Unlike the live, order and report listeners, this one does not call
        // dismissListener.onDismiss after dismissing.
        if (owner.state == 1) {
            Intent intent = new Intent(owner.hostActivity, PersonDetailOtherActivity.class);
            intent.putExtra("userId", item.user_id);
            owner.hostActivity.startActivity(intent);
            owner.dismiss();
        }
    }
}
