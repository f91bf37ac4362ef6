package com.aldatra.imquestion.view;

import android.view.View;

/**
 * The button stored as prevButton is hidden on the last page, so it goes forward one page.
 */
class PrevPageClickListener implements View.OnClickListener {
    final KeyWordView view;

    PrevPageClickListener(KeyWordView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.showPage(view.currentPage + 1);
    }
}
