/*
 * Gson type token for AnswerItem whose getType gives OrderCreateCallback the target type for
 * parsing the order-creation response.
 */
package com.aldatra.imquestion.buyer;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.AnswerItem;

class AnswerItemTypeToken extends TypeToken<AnswerItem> {
    final OrderCreateCallback callback;

    AnswerItemTypeToken(OrderCreateCallback ordercreatecallback) {
        callback = ordercreatecallback;
    }
}
