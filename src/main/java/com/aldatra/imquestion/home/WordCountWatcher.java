/*
 * Keeps the dialog's description counter in step with the text. After each edit it shows the
 * current length over 250; for example, 12 typed characters display as 12/250.
 */
package com.aldatra.imquestion.home;

import android.text.Editable;
import android.text.TextWatcher;

class WordCountWatcher implements TextWatcher {
    final AddKeyWordDialog dialog;

    WordCountWatcher(AddKeyWordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // String.length() counts UTF-16 chars, so a character outside the Basic Multilingual Plane
        // adds 2 to the count.
        dialog.tv_key_word_decs_number.setText(s.toString().length() + "/250");
    }
}
