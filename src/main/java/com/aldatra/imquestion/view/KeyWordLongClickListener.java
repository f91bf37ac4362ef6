package com.aldatra.imquestion.view;

import android.view.View;

import com.aldatra.imquestion.item.KeyWordItem;

/**
 * Long press on one of the user's own key words opens the edit dialog.
 */
class KeyWordLongClickListener implements View.OnLongClickListener {
    final KeyWordView view;
    final KeyWordItem item;

    KeyWordLongClickListener(KeyWordView view, KeyWordItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        view.showEditDialog(item);
        return true;
    }
}
