package com.aldatra.imquestion.view;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.KeyWordItem;

import java.util.List;

/**
 * Subclassed so Gson can read the List<KeyWordItem> type argument at runtime.
 */
class KeyWordItemListType extends TypeToken<List<KeyWordItem>> {
    final LoadDataCallback callback;

    KeyWordItemListType(LoadDataCallback callback) {
        this.callback = callback;
    }
}
