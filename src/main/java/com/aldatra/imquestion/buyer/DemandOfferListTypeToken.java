/*
 * Carries the generic type List<AnswerOfferItem> so that Gson can parse the offer list.
 * Subclassing TypeToken keeps the type argument available at runtime.
 */
package com.aldatra.imquestion.buyer;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.AnswerOfferItem;

import java.util.List;

class DemandOfferListTypeToken extends TypeToken<List<AnswerOfferItem>> {
    DemandOfferListTypeToken(DemandOfferListCallback callback) { this.owner = callback; }

    final DemandOfferListCallback owner;
}
