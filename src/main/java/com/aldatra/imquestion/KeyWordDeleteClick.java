/*
 * Row delete listener for the keyword list. Its position is fixed at creation and used to look up
 * the item when clicked, and that item is passed to SetKeyWord.deleteKeyWord.
 */
package com.aldatra.imquestion;

import android.view.View;

/**
 *删除关键词
 *
 */
class KeyWordDeleteClick implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        adapter.owner.deleteKeyWord(adapter.getItem(position));
    }

    final SetKeyWord.KeyWordAdapter adapter;
    final int position;

    KeyWordDeleteClick(SetKeyWord.KeyWordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
