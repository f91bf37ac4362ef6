/*
 * Debounced listener for the SetKeyWord add button. It keeps that screen's view binder, and each
 * accepted tap calls word.add() to start the add request.
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 添加
 *
 */
class SetKeyWordAddClick extends DebouncingOnClickListener {
    final SetKeyWord$$ViewBinder binder;
    final SetKeyWord word;

    SetKeyWordAddClick(SetKeyWord$$ViewBinder binder, SetKeyWord word) {
        this.binder = binder;
        this.word = word;
    }

    @Override
    public void doClick(View view) {
        word.add();
    }
}
