/*
 * Fills KeyWordFragment's keyword view and voiceInputParent from the inflated layout by id, each
 * one required, and attaches a click listener built from this binder and the target to the
 * voice_input view. unbind nulls both fields and leaves the click listener on the view.
 */
package com.aldatra.imquestion.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.view.KeyWordView;

public class KeyWordFragment$$ViewBinder<T extends com.aldatra.imquestion.fragment.KeyWordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.key_word_view, "field 'keyWordView'");
        target.keyWordView = finder.castView(view, R.id.key_word_view, "field 'keyWordView'");
        view = finder.findRequiredView(source, R.id.voice_input_parent, "field 'voiceInputParent'");
        target.voiceInputParent = finder.castView(view, R.id.voice_input_parent, "field 'voiceInputParent'");
        // The voice_input view is looked up only to attach the listener; no field keeps it.
        view = finder.findRequiredView(source, R.id.voice_input, "method 'voiceInput'");
        view.setOnClickListener(new KeyWordFragmentVoiceInputClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.keyWordView = null;
        target.voiceInputParent = null;
    }
}
