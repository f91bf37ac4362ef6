/*
 * Debounced click listener that holds a QuestionDetail view binder and its target; each accepted
 * tap calls detail.image().
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 图片
 *
 */
class ImageClick extends DebouncingOnClickListener {
    final QuestionDetail$$ViewBinder binder;
    final QuestionDetail detail;

    ImageClick(QuestionDetail$$ViewBinder binder, QuestionDetail detail) {
        this.binder = binder;
        this.detail = detail;
    }

    @Override
    public void doClick(View view) {
        detail.image();
    }
}
