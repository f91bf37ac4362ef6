/*
 * Calls addKeyWord on SearchActivity when the bound view is clicked; the debouncing base class
 * drops repeat clicks that come in quick succession.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchAddKeyWordClickListener extends DebouncingOnClickListener {
    final SearchActivity$$ViewBinder binder;
    final SearchActivity activity;

    SearchAddKeyWordClickListener(SearchActivity$$ViewBinder binder, SearchActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.addKeyWord();
    }
}
