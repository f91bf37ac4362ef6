package com.aldatra.imquestion.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.view.KeyWordView;
import com.aldatra.imquestion.view.MessageButton;

/**
 * Binds UserPersonCenter's views. A missing id or a wrong view type fails at bind time with the
 * quoted field description.
 */
public class UserPersonCenter$$ViewBinder<T extends com.aldatra.imquestion.fragment.UserPersonCenter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'");
        View view;
        // question, answer and following get both a field and a debounced click handler. address,
        // registerTime, keyWordList and message get fields only.
        view = (View) finder.findRequiredView(source, R.id.question, "field 'question' and method 'question'");
        target.question = (TextView) finder.castView(view, R.id.question, "field 'question'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.question();
            }
        });


        view = (View) finder.findRequiredView(source, R.id.answer, "field 'answer' and method 'answer'");
        target.answer = (TextView) finder.castView(view, R.id.answer, "field 'answer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.answer();
            }
        });


        target.registerTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.register_time, "field 'registerTime'"), R.id.register_time, "field 'registerTime'");
        // castView checks that key_word_list is a KeyWordView. A different type in the layout
        // fails here rather than at first use.
        target.keyWordList = (KeyWordView) finder.castView((View) finder.findRequiredView(source, R.id.key_word_list, "field 'keyWordList'"), R.id.key_word_list, "field 'keyWordList'");
        target.message = (MessageButton) finder.castView((View) finder.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'");
        view = (View) finder.findRequiredView(source, R.id.following, "field 'following' and method 'following'");
        target.following = (Button) finder.castView(view, R.id.following, "field 'following'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.following();
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here, so the fragment keeps no bound view after
        // unbind.
        target.address = null;
        target.question = null;
        target.answer = null;
        target.registerTime = null;
        target.keyWordList = null;
        target.message = null;
        target.following = null;

    }
}
