/*
 * Gson TypeToken subclass whose getType gives List<AnswerItem>, the type MyOrderResponseCallback
 * parses replies into.
 */
package com.aldatra.imquestion.view;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.AnswerItem;

import java.util.List;

class MyOrderListType extends TypeToken<List<AnswerItem>> {
    final MyOrderResponseCallback callback;

    MyOrderListType(MyOrderResponseCallback callback) {
        this.callback = callback;
    }
}
