/*
 * Routes a tap on an order row by the view's state filter string and the viewer's role. Three
 * exact filter values go to OrderView action methods with the order id; every other case opens the
 * order detail screen.
 */
package com.aldatra.imquestion.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aldatra.imquestion.order.OrderDetailActivity;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderView orderView;

    OrderItemClickListener(OrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond orders.size() do nothing.
        if (position < orderView.orders.size()) {
            // states is compared as one whole string, so the combined filters must match exactly,
            // including the comma list; TRADE_SUCCESS is the only case that also depends on role.
            if (orderView.states.equals("TRADE_SUCCESS") && orderView.orderRole == 2)
                orderView.onFirstAction(orderView.orders.get(position).id);
            else if (orderView.states.equals("TRADE_BUYER_CHECK_OK,TRADE_BUYER_CHECK_TIMEOUT,TRADE_BUYER_COMMENTED")
                    || orderView.states.equals("TRADE_BUYER_CHECK_OK,TRADE_BUYER_CHECK_TIMEOUT,TRADE_SELLER_COMMENTED"))
                orderView.onSecondAction(orderView.orders.get(position).id);
            else if (orderView.states.equals("WAIT_BUYER_PAY"))
                //等待买家付款
                orderView.onThirdAction(orderView.orders.get(position).id);
            else {
                // The detail screen receives the order id, and the role is passed as the type
                // extra.
                Intent intent = new Intent(orderView.activity, OrderDetailActivity.class);
                intent.putExtra("orderId", orderView.orders.get(position).id);
                intent.putExtra("type", orderView.orderRole);
                orderView.activity.startActivity(intent);
            }
        }
    }
}
