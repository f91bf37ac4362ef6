/*
 * Editor listener for a keyword input row in the all-keywords adapter. When the keyboard's Done
 * action fires, it adds the typed text as a keyword under the row's group id through the owning
 * fragment.
 */
package com.aldatra.imquestion.home;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.aldatra.imquestion.item.KeyWordSortItem;

class SearchActionListener implements TextView.OnEditorActionListener {
    final AllKeyWordFragment.KeyWordSortAdapter owner;
    final EditText editText;
    final KeyWordSortItem item;

    SearchActionListener(AllKeyWordFragment.KeyWordSortAdapter owner, EditText editText, KeyWordSortItem item) {
        this.owner = owner;
        this.editText = editText;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            owner.fragment.addKeyWord(editText.getText().toString(), item.id);
        }

        // Returning false leaves the event unconsumed, so the framework's default handling for the
        // action still runs.
        return false;
    }
}
