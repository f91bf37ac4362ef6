package com.aldatra.imquestion.view;

import android.view.View;

/**
 * The button stored as nextButton is hidden on the first page, so it goes back one page.
 */
class NextPageClickListener implements View.OnClickListener {
    final KeyWordView view;

    NextPageClickListener(KeyWordView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.currentPage > 0) {
            view.showPage(view.currentPage - 1);
        }
    }
}
