/*
 * Forwards a tap on a row of the search popup's list to the popup's listener, passing the tapped
 * row's position.
 */
package com.aldatra.imquestion.view;

import android.view.View;
import android.widget.AdapterView;

class KeyWordSelectClickListener implements AdapterView.OnItemClickListener {
    final SearchKeyWordPopup labelPopup;

    KeyWordSelectClickListener(SearchKeyWordPopup labelPopup) {
        this.labelPopup = labelPopup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup's listener must be set before any tap; only the position reaches it, while the
        // row id and views are ignored.
        labelPopup.listener.onKeyWordSelected(position);
    }
}
