package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 选择位置
 *
 */
class LocationClick extends DebouncingOnClickListener {
    /**
     * Debounced, so quick repeated taps open the location picker once.
     */
    final QuestionDetail$$ViewBinder binder;
    final QuestionDetail detail;

    LocationClick(QuestionDetail$$ViewBinder binder, QuestionDetail detail) {
        this.binder = binder;
        this.detail = detail;
    }

    /**
     * Delegates to the question detail screen.
     */
    @Override
    public void doClick(View view) {
        detail.selectLocation();
    }
}
