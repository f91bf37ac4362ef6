/*
 * On a dialog button click, adds an existing keyword item by its key_word text and passes the
 * SeekBar's current progress. The name comes from the item, not from user input.
 */
package com.aldatra.imquestion.home;

import android.content.DialogInterface;
import android.widget.SeekBar;

import com.aldatra.imquestion.item.KeyWordItem;

class KeyWordProgressDialogListener implements DialogInterface.OnClickListener {
    final KeyWordView view;
    final KeyWordItem item;
    final SeekBar bar;
    KeyWordProgressDialogListener(KeyWordView view, KeyWordItem item, SeekBar bar){
        this.view=view;
        this.item=item;
        this.bar=bar;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        view.addKeyWord(item.key_word, bar.getProgress());
    }
}
