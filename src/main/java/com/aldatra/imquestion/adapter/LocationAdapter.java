/*
 * Shows AMap POI search results in Android's two-line list row, with the title above the snippet.
 * setData swaps in a new list and redraws, and a null list counts as empty.
 */
package com.aldatra.imquestion.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Places (AMap POIs): the name and, below it, the address.
 */
public class LocationAdapter extends BaseAdapter {
    private List<PoiItem> items = new ArrayList<>();

    public void setData(List<PoiItem> items) {
        // The caller's list is kept, not copied, so changes the caller makes to it later show up
        // on the next redraw.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for one.
        return items == null ? 0 : items.size();
    }

    @Override
    public PoiItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is no recycled view; the framework layout
            // simple_list_item_2 supplies text1 and text2.
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        PoiItem item = items.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getSnippet());
        return convertView;
    }
}
