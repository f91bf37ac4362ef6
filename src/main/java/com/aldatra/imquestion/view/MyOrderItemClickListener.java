/*
 * Opens OrderDetailActivity for a tapped row of a MyOrderView. It passes the order id reached
 * through the answer's question and solve, and the fixed type 2.
 */
package com.aldatra.imquestion.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.order.OrderDetailActivity;

class MyOrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderView orderView;

    MyOrderItemClickListener(MyOrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Taps at positions beyond the loaded items do nothing, so get never goes out of range.
        if (i < orderView.items.size()) {
            AnswerItem answer = orderView.items.get(i);
            QuestionItem item = answer.question;
            Intent intent = new Intent(orderView.getContext(), OrderDetailActivity.class);
            intent.putExtra("orderId", item.solve.order.id);
            intent.putExtra("type", 2);
            orderView.getContext().startActivity(intent);
        }
    }
}
