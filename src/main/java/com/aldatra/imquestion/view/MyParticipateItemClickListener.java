/*
 * Opens DemandSellerDetailActivity for a tapped row of a MyParticipateView. It passes the row's
 * QuestionItem as the "item" extra and "isRush" as true.
 */
package com.aldatra.imquestion.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.seller.DemandSellerDetailActivity;

class MyParticipateItemClickListener implements AdapterView.OnItemClickListener {
    final MyParticipateView participateView;

    MyParticipateItemClickListener(MyParticipateView participateView) {
        this.participateView = participateView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Taps beyond the loaded items are ignored, keeping get in range; putExtra with a
        // QuestionItem needs that type to be Serializable or Parcelable.
        if (i < participateView.items.size()) {
            AnswerItem answer = participateView.items.get(i);
            QuestionItem item = answer.question;
            Intent intent = new Intent(participateView.getContext(), DemandSellerDetailActivity.class);
            intent.putExtra("item", item);
            intent.putExtra("isRush", true);
            participateView.getContext().startActivity(intent);
        }
    }
}
