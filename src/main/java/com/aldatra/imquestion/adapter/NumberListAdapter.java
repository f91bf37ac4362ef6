/*
 * Lists the numbers 0 to count minus 1 as single-line text rows, using the platform's
 * simple_list_item_1 layout. It holds no backing data, so getItem returns null and every item id
 * is 0.
 */
package com.aldatra.imquestion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class NumberListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Fixed row count set at construction; 0 gives an empty list.
     */
    private final int count;

    public NumberListAdapter(Context context, int count) {
        this.inflater = LayoutInflater.from(context);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of this platform layout is itself a TextView, which is why the recycled
            // view can be cast directly below.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        final TextView textView = (TextView) convertView;
        textView.setText(String.valueOf(position));
        return convertView;
    }
}
