package com.aldatra.imquestion.home;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final AddKeyWordDialog dialog;

    SearchTextWatcher(AddKeyWordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence keyword, int start, int before, int count) {
        // Non-empty text triggers a search; empty text hides the suggestion popup.
        if (keyword != null && keyword.length() > 0) {
            // While skipNextSearch is true, one change runs no search. The flag is then cleared,
            // so only that single change is skipped.
            if (!dialog.skipNextSearch) {
                dialog.searchKeyWord(keyword.toString());
            }
            dialog.skipNextSearch = false;
        } else {
            if (dialog.keyWordPopup != null && dialog.keyWordPopup.isShowing()) {
                dialog.keyWordPopup.dismiss();
            }
        }
    }
}
