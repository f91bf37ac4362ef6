/*
 * Gson type token for ConfirmOrder that PayOrderCallback uses to parse the pay-order response into
 * a ConfirmOrder.
 */
package com.aldatra.imquestion.buyer;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.ConfirmOrder;

class ConfirmOrderTypeToken extends TypeToken<ConfirmOrder> {
    final PayOrderCallback callback;

    ConfirmOrderTypeToken(PayOrderCallback payordercallback) {
        callback = payordercallback;
    }
}
