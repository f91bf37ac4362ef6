/*
 * Shows past searches, each row showing the history's content text. Entries only accumulate:
 * addAll appends to the adapter's own list, and nothing here removes them.
 */
package com.aldatra.imquestion.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldatra.imquestion.item.SearchHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's earlier searches.
 */
public class SearchHistoryAdapter extends BaseAdapter {
    private final List<SearchHistory> items = new ArrayList<>();

    /**
     * Adding the same histories again shows them twice, since nothing removes duplicates.
     */
    public void addAll(List<SearchHistory> histories) {
        items.addAll(histories);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SearchHistory getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row view is reused when possible; the root of simple_list_item_1 is the TextView
            // set below.
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(items.get(position).content);
        return convertView;
    }
}
