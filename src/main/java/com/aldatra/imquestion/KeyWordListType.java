/*
 * Gson TypeToken subclass that captures List<KeyWordItem>, so a JSON array can be parsed into
 * keyword items.
 */
package com.aldatra.imquestion;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.KeyWordItem;

import java.util.List;

/**
 * 关键词列表的解析类型
 *
 */
class KeyWordListType extends TypeToken<List<KeyWordItem>> {
    final SetKeyWord word;

    KeyWordListType(SetKeyWord word) {
        this.word = word;
    }
}
