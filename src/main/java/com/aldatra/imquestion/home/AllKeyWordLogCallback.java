/*
 * Logs a successful keyword reply and hands the raw JSON to the fragment's runInBackground,
 * without caching it.
 */
package com.aldatra.imquestion.home;

import android.util.Log;

import com.zalvotia.utils.ApiClient;

class AllKeyWordLogCallback extends ApiClient.ResponseHandler {
  final HomeFragment fragment;

  AllKeyWordLogCallback(HomeFragment homeFragment) {
    this.fragment = homeFragment;
  }

  @Override
  public void onSuccess(String json) {
    Log.i("data", json);
    this.fragment.runInBackground(json);
  }

  @Override
  public void onError(int errno, String message) {
    // Only the loading flag is reset; the error code and message are dropped.
    this.fragment.loading = false;
  }
}
