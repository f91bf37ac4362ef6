/*
 * Gson TypeToken subclass that captures the generic type List<KeyWordSortItem>, so the
 * keyword-group JSON is parsed into typed items.
 */
package com.aldatra.imquestion.home;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.KeyWordSortItem;

import java.util.List;

class LoadedKeyWordsType extends TypeToken<List<KeyWordSortItem>> {
    final LoadKeyWordsCallback owner;

    LoadedKeyWordsType(LoadKeyWordsCallback owner) {
        this.owner = owner;
    }
}
