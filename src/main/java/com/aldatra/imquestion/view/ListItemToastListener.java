/*
 * Item click listener for a ListViewView that shows a short toast with the zero-based tapped
 * position, e.g. "Click: 3" for the fourth row.
 */
package com.aldatra.imquestion.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ListItemToastListener implements AdapterView.OnItemClickListener {
    final ListViewView view;

    ListItemToastListener(ListViewView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Toast.makeText(this.view.getContext(), "Click: " + i, Toast.LENGTH_SHORT).show();
    }
}
