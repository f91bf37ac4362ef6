/*
 * Takes the list's itemClass at construction, so BaseList must set itemClass before the adapter is
 * made. Every row is delegated to getItemView.
 */
package com.zalvotia.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * BaseList's adapter; rows come from the list's getItemView.
 */
class ListItemAdapter<T> extends BaseListAdapter<T> {

    final BaseList<T> list;

    ListItemAdapter(BaseList<T> list) {
        super(list.itemClass);
        this.list = list;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, int position) {
        return list.getItemView(inflater, parent, position);
    }
}
