package com.aldatra.imquestion.home;

import android.util.Log;

import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.KeyWordSortItem;
import com.aldatra.imquestion.util.JsonUtils;
import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.CacheManager;

import java.io.IOException;
import java.util.List;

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
    // Group 0 of this fresh reply is the user's own keywords as the server has them now (after an
    // add, an edit or a delete); the session keeps them. A cached reply may be older or another user's.
    List<KeyWordSortItem> sorts = JsonUtils.gson.fromJson(json, new KeyWordSortListType(null).getType());
    if (sorts != null && !sorts.isEmpty()) {
      UserSession.getInstance(this.fragment.getActivity()).setKeyWords(sorts.get(0).keys);
    }
    this.fragment.runInBackground(json);
  }

  @Override
  public void onError(int errno, String message) {
    // This only resets loading; nothing is cached or parsed.
    this.fragment.loading = false;
  }
}
