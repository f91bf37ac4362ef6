/*
 * Forwards taps on the keyword fragment's voice input control to KeyWordFragment.voiceInput.
 */
package com.aldatra.imquestion.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KeyWordFragmentVoiceInputClickListener extends DebouncingOnClickListener {
    private final KeyWordFragment$$ViewBinder binder;
    private final KeyWordFragment fragment;

    KeyWordFragmentVoiceInputClickListener(KeyWordFragment$$ViewBinder binder, KeyWordFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    /**
     * The debouncing base class drops further taps until the main thread has handled the current
     * one, so voiceInput runs once per burst of taps.
     */
    @Override
    public void doClick(View v) {
        fragment.voiceInput();
    }
}
