/*
 * Stores keyword matches on the dialog, then posts KeyWordDropdownTask through runOnUiThread to
 * show them.
 */
package com.aldatra.imquestion.home;

import com.aldatra.imquestion.util.SearchUtils;

class KeyWordSearchRunnable implements Runnable {

    final AddKeyWordDialog dialog;
    final String keyWord;

    KeyWordSearchRunnable(AddKeyWordDialog dialog, String keyWord) {
        this.dialog = dialog;
        this.keyWord = keyWord;
    }

    @Override
    public void run() {
        // The results are set before the task is posted, so the task reads this search's matches.
        dialog.searchResults = SearchUtils.searchKeyWords(dialog, "allKeyWords", keyWord.toString());
        dialog.runOnUiThread(new KeyWordDropdownTask(this));
    }
}
