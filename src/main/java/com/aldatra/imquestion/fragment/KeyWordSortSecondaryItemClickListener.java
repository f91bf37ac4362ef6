/*
 * Passes the position of a tapped keyword row in KeyWordSort to keyWordAdapter.toggleSelected,
 * which flips that row's selection state.
 */
package com.aldatra.imquestion.fragment;

import android.view.View;
import android.widget.AdapterView;

class KeyWordSortSecondaryItemClickListener implements AdapterView.OnItemClickListener {
    private final KeyWordSort sort;

    KeyWordSortSecondaryItemClickListener(KeyWordSort sort) {
        this.sort = sort;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        sort.keyWordAdapter.toggleSelected(position);
    }
}
