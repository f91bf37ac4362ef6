package com.aldatra.imquestion.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.InputUtils;
import com.aldatra.imquestion.R;

/**
 * Fragment with an input box for adding a key word. It hosts a KeyWordFragment child in
 * my_key_word_frame that lists existing key words.
 */
public class MyKeyWordAndAdd extends com.zalvotia.base.BaseFragment     {
    /**
     * Only a fixed "title" string goes into the arguments Bundle, so the title survives fragment
     * recreation.
     */
    public static MyKeyWordAndAdd newInstance(final ApiClient request) {
        final Bundle arguments = new Bundle();
        arguments.putString("title", "我的");
        final MyKeyWordAndAdd fragment = new MyKeyWordAndAdd();
        fragment.setArguments(arguments);
        return fragment;
    }


    @Bind(R.id.key_word_add)
    EditText keyWordAdd;

    @Bind(R.id.add)
    Button add;

    @OnClick(R.id.add)
    public void add() {
        // An empty input returns here, so no request is sent for a blank key word.
        if (InputUtils.hasEmpty(new TextView[]{keyWordAdd})) {
            return;
        }
        final ApiClient api_key_word_add = new ApiClient(getActivity(), "json/add_key_word");
        api_key_word_add.putParam("key_word", keyWordAdd);
        // Posting is asynchronous. MyKeyWordAddRequestCallback receives this fragment and handles
        // the result.
        api_key_word_add.postFormAsync("正在添加...", new MyKeyWordAddRequestCallback(this));
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.my_key_word_and_add, container, false);
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // replace() swaps out any fragment already in my_key_word_frame, so the frame holds one
        // child even if this runs again.
        keyWordFragment = KeyWordFragment.newInstance(buildKeyWordRequest(), true);
        getChildFragmentManager().beginTransaction().replace(R.id.my_key_word_frame, keyWordFragment).commit();
    }

    private ApiClient buildKeyWordRequest() {
        final ApiClient api = new ApiClient(getActivity(), "json/key_word");
        return api;
    }

    KeyWordFragment keyWordFragment;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they do not outlive the view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // keyWordFragment is assigned only in onActivityCreated, so visibility changes must come
        // after that point.
        keyWordFragment.onVisibilityChanged(visible);
    }
}
