/*
 * Shows a KeyWordView filled from an ApiClient, either in plain mode or in a mine mode that also
 * shows a voice-input button. The view loads its data when the activity is created, when
 * refreshKeyWords is called, and each time onVisibilityChanged reports the page active.
 * newInstance sets the store and mode on the fields before the fragment is attached.
 */
package com.aldatra.imquestion.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.HomeActivity;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.view.KeyWordView;

public class KeyWordFragment extends com.zalvotia.base.BaseFragment {
    @Bind(R.id.key_word_view)
    KeyWordView keyWordView;

    ApiClient keyWordStore;
    @Bind(R.id.voice_input_parent)
    LinearLayout voiceInputParent;

    public static KeyWordFragment newInstance(ApiClient keyWordStore, boolean mine) {
        KeyWordFragment fragment = new KeyWordFragment();
        fragment.keyWordStore = keyWordStore;
        fragment.mine = mine;
        return fragment;
    }

    public static KeyWordFragment newInstance(ApiClient keyWordStore) {
        return newInstance(keyWordStore, false);
    }


    private boolean mine;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.key_word_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        keyWordView.setIsMine(mine);
        keyWordView.loadData(keyWordStore);
        // The voice input area appears only in mine mode; in plain mode GONE frees its space.
        voiceInputParent.setVisibility(mine ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The host activity must be a HomeActivity, or the cast throws ClassCastException.
     */
    @OnClick(R.id.voice_input)
    public void voiceInput() {
        ((HomeActivity) getActivity()).startVoiceInput();
    }

    public void refreshKeyWords() {
        keyWordView.loadData(keyWordStore);
    }

    @Override
    public void onVisibilityChanged(boolean isActive) {
        super.onVisibilityChanged(isActive);
        // Reloads only when the page becomes active, so returning to it shows fresh keywords.
        if (isActive) keyWordView.loadData(keyWordStore);
    }
}
