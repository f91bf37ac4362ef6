package com.aldatra.imquestion.view;

import android.view.View;

import com.aldatra.imquestion.item.KeyWordItem;

/**
 * Long press on another key word opens the dialog to set it with a distance.
 */
class EditableKeyWordLongClickListener implements View.OnLongClickListener {
    final KeyWordView view;
    final KeyWordItem item;

    EditableKeyWordLongClickListener(KeyWordView view, KeyWordItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        view.showEditDialog(item);
        return true;
    }
}
