/*
 * Parses the reply as a list of live keywords and shows, in the fragment's service number text,
 * the seller count of the entry whose id is 1739.
 */
package com.aldatra.imquestion.home;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.LiveKeyWord;
import com.aldatra.imquestion.util.JsonUtils;

import java.util.List;

class ServiceNumberCallback extends ApiClient.ResponseHandler {
  final HomeFragment fragment;

  ServiceNumberCallback(HomeFragment homeFragment) {
    this.fragment = homeFragment;
  }

  @Override
  public void onError(int errno, String message) {
  }

  @Override
  public void onSuccess(String json) {
    try {
      List<LiveKeyWord> liveKeyWords = (List) JsonUtils.gson.fromJson(json, new LiveKeyWordListType(this).getType());
      for (int i = 0; i < liveKeyWords.size(); i++) {
        // The first matching entry is used; if none matches, the text stays as it was.
        if (((LiveKeyWord) liveKeyWords.get(i)).getId() == 1739) {
          this.fragment.tv_service_number.setText("" + ((LiveKeyWord) liveKeyWords.get(i)).getSellers_count());
          return;
        }
      }
    } catch (Exception e) {
    }
  }
}
