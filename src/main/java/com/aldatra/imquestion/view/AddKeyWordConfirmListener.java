package com.aldatra.imquestion.view;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.SeekBar;

/**
 * Confirm handler that adds a key word using the typed name and the seek bar progress.
 */
class AddKeyWordConfirmListener implements DialogInterface.OnClickListener {
    final KeyWordView view;
    final EditText nameEdit;
    final SeekBar bar;

    AddKeyWordConfirmListener(KeyWordView view, EditText nameEdit, SeekBar bar) {
        this.view = view;
        this.nameEdit = nameEdit;
        this.bar = bar;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        view.addKeyWord(nameEdit.getText().toString(), bar.getProgress());
    }
}
