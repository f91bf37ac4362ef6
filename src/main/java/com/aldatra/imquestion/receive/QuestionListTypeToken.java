/*
 * ReceiveListCallback passes getType() to Gson so that a JSON array parses into a
 * List<QuestionItem>.
 */
package com.aldatra.imquestion.receive;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.QuestionItem;

import java.util.List;

class QuestionListTypeToken extends TypeToken<List<QuestionItem>> {
  private final ReceiveListCallback callback;

  QuestionListTypeToken(ReceiveListCallback callback) {
    this.callback = callback;
  }
}
