/*
 * Debounced click listener that holds a QuestionDetail view binder and its target; each accepted
 * tap is forwarded to detail.emoji().
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 表情
 *
 */
class EmojiClick extends DebouncingOnClickListener {
    final QuestionDetail$$ViewBinder binder;
    final QuestionDetail detail;

    EmojiClick(QuestionDetail$$ViewBinder binder, QuestionDetail detail) {
        this.binder = binder;
        this.detail = detail;
    }

    @Override
    public void doClick(View view) {
        detail.emoji();
    }
}
