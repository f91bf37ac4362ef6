package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 返回
 *
 */
class ListenBackClick extends DebouncingOnClickListener {
    /**
     * Debounced, so repeated quick taps on back act once.
     */
    final Listen$$ViewBinder binder;
    final Listen listen;

    ListenBackClick(Listen$$ViewBinder binder, Listen listen) {
        this.binder = binder;
        this.listen = listen;
    }

    /**
     * Delegates to the service agreement screen.
     */
    @Override
    public void doClick(View view) {
        listen.back();
    }
}
