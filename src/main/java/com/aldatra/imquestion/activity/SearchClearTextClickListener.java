/*
 * Empties the search box by clearing its current Editable in place rather than setting new text.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

class SearchClearTextClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClearTextClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.etSearchText.getText().clear();
    }
}
