/*
 * Captures the generic type List<QuestionItem> through subclassing, so Gson can turn a JSON array
 * into question items.
 */
package com.aldatra.imquestion.directMessage;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.QuestionItem;

import java.util.List;

class QuestionListTypeToken extends TypeToken<List<QuestionItem>> {
    final QuestionListCallback adapter;

    QuestionListTypeToken(QuestionListCallback adapter) {
        this.adapter = adapter;
    }
}
