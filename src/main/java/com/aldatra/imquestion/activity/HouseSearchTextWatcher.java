/*
 * Drives the house search as the user types. Each change that leaves text starts a POI search for
 * the whole current text, and clearing the field empties the place list instead of searching.
 */
package com.aldatra.imquestion.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * 文字变化
 */
class HouseSearchTextWatcher implements TextWatcher {
    final HouseSearchActivity activity;

    HouseSearchTextWatcher(HouseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Null or empty text gives an empty list rather than a search for nothing.
        if (s != null && s.length() > 0) {
            activity.searchPoi(s.toString());
        } else {
            activity.locationAdapter.setData(new ArrayList<PoiItem>());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
