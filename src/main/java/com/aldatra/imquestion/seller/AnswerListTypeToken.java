/*
 * Captures List<AnswerItem> as a runtime type so that Gson can parse a JSON array of answers for
 * AnswerListCallback.
 */
package com.aldatra.imquestion.seller;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.AnswerItem;

import java.util.List;

class AnswerListTypeToken extends TypeToken<List<AnswerItem>> {
    final AnswerListCallback listCallback;

    AnswerListTypeToken(AnswerListCallback listCallback) {
        this.listCallback = listCallback;
    }
}
