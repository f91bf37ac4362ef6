package com.aldatra.imquestion.view;

import android.content.DialogInterface;
import android.widget.SeekBar;

import com.aldatra.imquestion.item.KeyWordItem;

/**
 * Confirm handler that adds the item's key word with the distance read from the seek bar at click
 * time.
 */
class EditKeyWordConfirmListener implements DialogInterface.OnClickListener {
    final KeyWordView view;
    final KeyWordItem item;
    final SeekBar bar;

    EditKeyWordConfirmListener(KeyWordView view, KeyWordItem item, SeekBar bar) {
        this.view = view;
        this.item = item;
        this.bar = bar;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        view.addKeyWord(item.key_word, bar.getProgress());
    }
}
