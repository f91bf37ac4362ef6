/*
 * Gives Gson the OrderItem type that EvaluateLoadCallback parses its response into, read through
 * getType() on this subclass.
 */
package com.aldatra.imquestion.order;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.OrderItem;

class OrderItemTypeToken extends TypeToken<OrderItem> {
    final EvaluateLoadCallback callback;

    OrderItemTypeToken(EvaluateLoadCallback callback) {
        this.callback = callback;
    }
}
