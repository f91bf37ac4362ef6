/*
 * Gson type token for a list of RecommendItem; the callback it holds plays no part in the type.
 */
package com.aldatra.imquestion.home;

import com.google.gson.reflect.TypeToken;
import com.aldatra.imquestion.item.RecommendItem;

import java.util.List;

class RecommendListType extends TypeToken<List<RecommendItem>> {
  final RecommendCallback callback;

  RecommendListType(RecommendCallback recommendCallback) {
    this.callback = recommendCallback;
  }
}
