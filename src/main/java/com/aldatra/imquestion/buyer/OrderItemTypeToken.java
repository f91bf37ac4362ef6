/*
 * Supplies OrderInfoCallback with the OrderItem type that Gson's fromJson needs, read through this
 * TypeToken subclass's getType().
 */
package com.aldatra.imquestion.buyer;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.OrderItem;

class OrderItemTypeToken extends TypeToken<OrderItem> {
    final OrderInfoCallback owner;

    OrderItemTypeToken(OrderInfoCallback owner) {
        this.owner = owner;
    }
}
