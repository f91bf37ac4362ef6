/*
 * Turns a successful reply into a QuestionItem and opens DemandDetailActivity with it, flagged as
 * first; on failure it shows the server's message as a toast when there is one.
 */
package com.aldatra.imquestion.home;

import android.content.Intent;
import android.widget.Toast;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.buyer.DemandDetailActivity;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.util.JsonUtils;

class DemandDetailCallback extends ApiClient.ResponseHandler {
  final HomeFragment fragment;

  DemandDetailCallback(HomeFragment homeFragment) {
    this.fragment = homeFragment;
  }

  @Override
  public void onSuccess(String json) {
    // The whole reply body is parsed as one QuestionItem; since it goes into an Intent extra, it
    // must be Serializable or Parcelable.
    QuestionItem item = (QuestionItem) JsonUtils.gson.fromJson(json, QuestionItem.class);
    Intent intent = new Intent(this.fragment.getActivity(), DemandDetailActivity.class);
    intent.putExtra("item", item);
    intent.putExtra("isFirst", true);
    this.fragment.getActivity().startActivity(intent);
  }

  @Override
  public void onError(int errno, String message) {
    if (message != null) {
      // The 0 passed here is Toast.LENGTH_SHORT.
      Toast.makeText(this.fragment.getActivity(), message, 0).show();
    }
  }
}
