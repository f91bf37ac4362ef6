/*
 * Gson TypeToken subclass whose getType gives List<AnswerItem>, the type
 * MyParticipateResponseCallback parses each reply page into.
 */
package com.aldatra.imquestion.view;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.AnswerItem;

import java.util.List;

class MyParticipateListType extends TypeToken<List<AnswerItem>> {
    final MyParticipateResponseCallback callback;

    MyParticipateListType(MyParticipateResponseCallback callback) {
        this.callback = callback;
    }
}
