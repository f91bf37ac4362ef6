/*
 * Lists search results by their name field in single-line rows. setData replaces the list, and
 * clear swaps in a fresh empty one; both redraw at once.
 */
package com.aldatra.imquestion.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldatra.imquestion.model.SearchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Keywords found by the search, by name.
 */
public class SearchAdapter extends BaseAdapter {
    private List<SearchModel> items = new ArrayList<>();

    public void setData(List<SearchModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * A new list is swapped in rather than emptying the old one, so the list last passed to
     * setData is left intact for its owner.
     */
    public void clear() {
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // setData may be given null, which shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public SearchModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of simple_list_item_1 is a TextView, which is why the row itself is cast below.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(items.get(position).name);
        return convertView;
    }
}
