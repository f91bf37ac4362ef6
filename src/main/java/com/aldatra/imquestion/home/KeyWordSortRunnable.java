package com.aldatra.imquestion.home;

import android.content.Intent;

import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.KeyWordItem;
import com.aldatra.imquestion.item.KeyWordSortItem;
import com.aldatra.imquestion.item.SuCateItem;
import com.aldatra.imquestion.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

class KeyWordSortRunnable implements Runnable {
  final HomeFragment fragment;
  final String json;

  KeyWordSortRunnable(HomeFragment homeFragment, String str) {
    this.fragment = homeFragment;
    this.json = str;
  }

  @Override
  public void run() {
    // Entry 0 is the reference list. Each later entry is flattened from its sub-categories and
    // then marked against entry 0. With fewer than two entries, only the adapter update below
    // runs.
    List<KeyWordSortItem> keyWordSorts = (List) JsonUtils.gson.fromJson(this.json, new KeyWordSortListType(this).getType());
    if (keyWordSorts != null && keyWordSorts.size() > 1) {
      // Starts at 1 because entry 0 is the list the others are marked against.
      int i = 1;
      while (i < keyWordSorts.size()) {
        List<SuCateItem> suCates = ((KeyWordSortItem) keyWordSorts.get(i)).suCates;
        // A null keys list is created before merging. Sub-category keys are appended after any
        // keys already present.
        if (((KeyWordSortItem) keyWordSorts.get(i)).keys == null) {
          ((KeyWordSortItem) keyWordSorts.get(i)).keys = new ArrayList<>();
        }
        for (int j = 0; j < suCates.size(); j++) {
          ((KeyWordSortItem) keyWordSorts.get(i)).keys.addAll(((SuCateItem) suCates.get(j)).keys);
        }
        List<KeyWordItem> keys = ((KeyWordSortItem) keyWordSorts.get(i)).keys;
        // mark each key word against the first sort (the user's own key words)
        for (int k = 0; k < keys.size(); k++) {
          ((KeyWordSortItem) keyWordSorts.get(i)).keys.set(k, ((KeyWordItem) keys.get(k)).isMine((KeyWordSortItem) keyWordSorts.get(0)));
        }
        i++;
      }
    }
    // The groups go to the session, where runInBackground reads them. The broadcast is sent only
    // while the fragment has an activity. A null or empty parse leaves loading set.
    if (keyWordSorts != null && keyWordSorts.size() > 0) {
      UserSession.getInstance(this.fragment.getActivity()).setKeyWordSorts(keyWordSorts);
      if (this.fragment.getActivity() != null) {
        this.fragment.getActivity().sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_all_key_word"));
      }
      this.fragment.loading = false;
    }
  }
}
