/*
 * Captures the generic type List<OrderItem> as a TypeToken subclass, so Gson can read it back with
 * getType().
 */
package com.aldatra.imquestion.view;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.OrderItem;

import java.util.List;

class OrderListTypeToken extends TypeToken<List<OrderItem>> {
    final OrderListCallback callback;

    OrderListTypeToken(OrderListCallback callback) {
        this.callback = callback;
    }
}
