/*
 * Handles taps on the category list of KeyWordSort: the tapped row becomes the selected category
 * and its keys fill the keyword list.
 */
package com.aldatra.imquestion.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.aldatra.imquestion.item.KeyWordSortItem;

class KeyWordSortItemClickListener implements AdapterView.OnItemClickListener {
    private final KeyWordSort sort;

    KeyWordSortItemClickListener(KeyWordSort sort) {
        this.sort = sort;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selection is updated before the keyword list is replaced; the row is cast to
        // KeyWordSortItem, so sortAdapter must hold only that type.
        sort.sortAdapter.setSelectedPosition(position);
        sort.keyWordAdapter.setData(((KeyWordSortItem) (sort.sortAdapter.getItem(position))).keys);
    }
}
