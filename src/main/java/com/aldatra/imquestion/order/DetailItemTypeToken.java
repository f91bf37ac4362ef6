/*
 * Gives Gson the OrderItem type that DetailLoadCallback parses its response into, read through
 * getType() on this subclass.
 */
package com.aldatra.imquestion.order;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.OrderItem;

class DetailItemTypeToken extends TypeToken<OrderItem> {
    final DetailLoadCallback callback;

    DetailItemTypeToken(DetailLoadCallback callback) {
        this.callback = callback;
    }
}
