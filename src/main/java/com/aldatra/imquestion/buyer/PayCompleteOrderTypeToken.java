/*
 * Lets Gson learn the OrderItem type for PayCompleteInfoCallback, since TypeToken reads it from
 * this subclass.
 */
package com.aldatra.imquestion.buyer;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.OrderItem;

class PayCompleteOrderTypeToken extends TypeToken<OrderItem> {
    final PayCompleteInfoCallback owner;

    PayCompleteOrderTypeToken(PayCompleteInfoCallback owner) {
        this.owner = owner;
    }
}
