package com.aldatra.imquestion.home;

import android.util.Log;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.CacheManager;

import java.io.IOException;

class AllKeyWordSaveCallback extends ApiClient.ResponseHandler {
  final HomeFragment fragment;

  AllKeyWordSaveCallback(HomeFragment homeFragment) {
    this.fragment = homeFragment;
  }

  @Override
  public void onSuccess(String json) {
    // The raw response is cached under keys/all_key_word before parsing. A failed write only logs,
    // and parsing still runs.
    try {
      CacheManager.getInstance(this.fragment.getActivity()).put("keys/all_key_word", json);
    } catch (IOException e) {
      Log.w("HomeFragment", "save data error!", e);
    }
    this.fragment.runInBackground(json);
  }

  @Override
  public void onError(int errno, String message) {
    // This only resets loading; nothing is cached or parsed.
    this.fragment.loading = false;
  }
}
