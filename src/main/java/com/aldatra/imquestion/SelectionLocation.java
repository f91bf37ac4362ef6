/*
 * Sets up the location-picker screen: it inflates the layout, binds the list view and sets the
 * action-bar title; the list gets no adapter here.
 */
package com.aldatra.imquestion;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aldatra.imquestion.base.MyActivity;

public class SelectionLocation extends MyActivity {

    @Bind(R.id.location_list)
    ListView locationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_location);
        ButterKnife.bind(this);
        setActionBarTitle("选择位置");
    }
}
