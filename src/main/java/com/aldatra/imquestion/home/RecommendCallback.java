/*
 * Parses the recommendation reply into RecommendItem objects. When there are any, it stores them
 * on the fragment and gives them to its recommendAdapter; on failure it shows the error message
 * when there is one.
 */
package com.aldatra.imquestion.home;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.RecommendItem;
import com.aldatra.imquestion.util.JsonUtils;

import java.util.List;

class RecommendCallback extends ApiClient.ResponseHandler {
  final HomeFragment fragment;

  RecommendCallback(HomeFragment homeFragment) {
    this.fragment = homeFragment;
  }

  @Override
  public void onError(int errno, String message) {
    if (message != null) {
      this.fragment.showToast(message);
    }
  }

  @Override
  public void onSuccess(String json) {
    List<RecommendItem> recommendItems = (List) JsonUtils.gson.fromJson(json, new RecommendListType(this).getType());
    // An empty list leaves the fragment's previous items and adapter contents as they were.
    if (recommendItems.size() > 0) {
      this.fragment.recommendItems = recommendItems;
      this.fragment.recommendAdapter.setItems(recommendItems);
    }
  }
}
