/*
 * Gson TypeToken that captures List<AnswerOfferItem>, so a JSON array can be parsed into that
 * generic list type.
 */
package com.aldatra.imquestion.live;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.AnswerOfferItem;

import java.util.List;

class AnswerOfferListToken extends TypeToken<List<AnswerOfferItem>> {
  final ListPageCallback outer;

  AnswerOfferListToken(ListPageCallback outer) {
    this.outer = outer;
  }
}
