/*
 * Debounced listener for taps on the QuestionDetail input box. It keeps the view binder and the
 * screen, and an accepted tap calls detail.inputDefault().
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 点击输入框
 *
 */
class InputDefaultClick extends DebouncingOnClickListener {
    final QuestionDetail$$ViewBinder binder;
    final QuestionDetail detail;

    InputDefaultClick(QuestionDetail$$ViewBinder binder, QuestionDetail detail) {
        this.binder = binder;
        this.detail = detail;
    }

    @Override
    public void doClick(View view) {
        detail.inputDefault();
    }
}
