/*
 * Supplies the OrderItem type to Gson by subclassing TypeToken, and keeps the callback that
 * creates it.
 */
package com.aldatra.imquestion.order;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.OrderItem;

class OrderDetailTypeToken extends TypeToken<OrderItem> {
    final OrderDetailCallback callback;

    OrderDetailTypeToken(OrderDetailCallback callback) {
        super();
        this.callback = callback;
    }
}
