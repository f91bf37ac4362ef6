/*
 * Debounced click handler that calls the feedback screen's complete method, so a quick double tap
 * triggers it only once.
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackCompleteClick extends DebouncingOnClickListener {
    final Feedback$$ViewBinder binder;
    final Feedback feedbackActivity;

    FeedbackCompleteClick(Feedback$$ViewBinder binder, Feedback feedbackActivity) {
        this.binder = binder;
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void doClick(View view) {
        feedbackActivity.complete();
    }
}
