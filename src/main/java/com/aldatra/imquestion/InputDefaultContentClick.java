/*
 * Debounced listener for the QuestionDetail text-entry view. ButterKnife's base class filters
 * repeat taps, and each accepted tap calls detail.inputDefaultContent().
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 输入文本
 *
 */
class InputDefaultContentClick extends DebouncingOnClickListener {
    final QuestionDetail$$ViewBinder binder;
    final QuestionDetail detail;

    InputDefaultContentClick(QuestionDetail$$ViewBinder binder, QuestionDetail detail) {
        this.binder = binder;
        this.detail = detail;
    }

    @Override
    public void doClick(View view) {
        detail.inputDefaultContent();
    }
}
