/*
 * Debounced listener for the QuestionDetail switch. It holds the binder and the screen and
 * forwards each accepted tap to detail.questionDetailSwitch(), which owns the toggle request.
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 开关点击
 *
 */
class QuestionDetailSwitchClick extends DebouncingOnClickListener {
    final QuestionDetail$$ViewBinder binder;
    final QuestionDetail detail;

    QuestionDetailSwitchClick(QuestionDetail$$ViewBinder binder, QuestionDetail detail) {
        this.binder = binder;
        this.detail = detail;
    }

    @Override
    public void doClick(View view) {
        detail.questionDetailSwitch();
    }
}
