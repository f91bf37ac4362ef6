/*
 * Gives Gson the OrderItem type that OrderLoadCallback parses its response into, read through
 * getType().
 */
package com.aldatra.imquestion.order;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.OrderItem;

class OrderTypeToken extends TypeToken<OrderItem> {
    final OrderLoadCallback callback;

    OrderTypeToken(OrderLoadCallback callback) {
        this.callback = callback;
    }
}
