/*
 * Debounced listener for the QuestionDetail send button. Rapid repeat taps are dropped by the base
 * class, and an accepted tap calls detail.inputDefaultSend().
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 发送
 *
 */
class InputDefaultSendClick extends DebouncingOnClickListener {
    final QuestionDetail$$ViewBinder binder;
    final QuestionDetail detail;

    InputDefaultSendClick(QuestionDetail$$ViewBinder binder, QuestionDetail detail) {
        this.binder = binder;
        this.detail = detail;
    }

    @Override
    public void doClick(View view) {
        detail.inputDefaultSend();
    }
}
