package com.aldatra.imquestion.home;

import android.text.Editable;
import android.text.TextWatcher;

import com.aldatra.imquestion.item.KeyWordSortItem;

/**
 * Keeps the text typed into a row's add field in its item, so a recycled row shows it again.
 */
class ItemTextWatcher implements TextWatcher {
    final AllKeyWordFragment.KeyWordSortAdapter adapter;
    final KeyWordSortItem item;

    ItemTextWatcher(AllKeyWordFragment.KeyWordSortAdapter adapter, KeyWordSortItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        item.add = s.toString();
    }
}
