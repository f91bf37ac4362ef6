/*
 * Gson type token for a list of KeyWordSortItem; the runnable it holds plays no part in the type
 * and may be null.
 */
package com.aldatra.imquestion.home;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.KeyWordSortItem;

import java.util.List;

class KeyWordSortListType extends TypeToken<List<KeyWordSortItem>> {
  final KeyWordSortRunnable runnable;

  KeyWordSortListType(KeyWordSortRunnable keyWordSortRunnable) {
    this.runnable = keyWordSortRunnable;
  }
}
