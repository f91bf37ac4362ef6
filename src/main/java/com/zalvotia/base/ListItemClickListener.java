package com.zalvotia.base;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes a row click to BaseList.onItemClick with header rows not counted.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {

    final BaseList<?> list;

    ListItemClickListener(BaseList<?> list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - list.getListViewEX().getHeaderViewsCount();
        if (index >= 0)
            list.onItemClick(index);
    }
}
