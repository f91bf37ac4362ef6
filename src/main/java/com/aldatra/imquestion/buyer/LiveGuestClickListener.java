/*
 * Opens LiveGuestActivity for an answer and closes the demand dialog without its usual dismiss
 * notification.
 */
package com.aldatra.imquestion.buyer;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.live.LiveGuestActivity;

class LiveGuestClickListener implements View.OnClickListener {
    final BuyerDemandDialog owner;
    final AnswerItem item;

    LiveGuestClickListener(BuyerDemandDialog owner, AnswerItem item) {
        this.owner = owner;
        this.item = item;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.owner.hostActivity, LiveGuestActivity.class);
        intent.putExtra("hostId", this.item.id);
        intent.putExtra("hostAvatar", this.item.getUserAvatar());
        intent.putExtra("item", this.item.question);
        this.owner.hostActivity.startActivity(intent);
        // dismissSilently skips the onDismiss(true) that dismiss() sends, so the listener is told
        // exactly once, with false.
        this.owner.dismissSilently();
        this.owner.dismissListener.onDismiss(false);
    }
}
