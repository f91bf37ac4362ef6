/*
 * Shows a list of user entries. Construction inflates the layout and creates an empty
 * UserListAdapter, and setUsers gives the adapter the data plus an Activity, then attaches it to
 * the list.
 */
package com.aldatra.imquestion.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.UserListAdapter;
import com.aldatra.imquestion.model.PersonDetailListModel;

import java.util.List;

public class PersonKeyWordView extends LinearLayout {
    ListView listView;
    private UserListAdapter adapter;
    private Context context;
    public PersonKeyWordView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PersonKeyWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PersonKeyWordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_person_key_word, this);
        listView = (ListView) findViewById(R.id.receive_listview);
        // The adapter is not attached here; until setUsers runs, the list has no adapter and shows
        // nothing.
        adapter = new UserListAdapter();
    }

    public void setUsers(List<PersonDetailListModel.DataEntity> users, Activity activity) {
        adapter.setData(users, activity);
        // Setting the adapter again on every call makes the ListView rebuild all of its rows from
        // the newly supplied users.
        listView.setAdapter(adapter);
    }
}
