/*
 * A self-contained list view: it inflates its layout, fills the ListView with a NumberListAdapter
 * sized 100, and attaches an item-click listener built with this view. Every constructor runs
 * init, so creation from XML or from code behaves the same.
 */
package com.aldatra.imquestion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.NumberListAdapter;

public class ListViewView extends LinearLayout
{

    private ListView listView;

    public ListViewView(Context context)
    {
        super(context);
        init();
    }

    public ListViewView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public ListViewView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_list_view,
                this);
        listView = (ListView) findViewById(R.id.list_view);
        NumberListAdapter numberListAdapter = new NumberListAdapter(
                getContext(), 100);
        listView.setAdapter(numberListAdapter);
        listView.setOnItemClickListener(new ListItemToastListener(this));
    }
}
