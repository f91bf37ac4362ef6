package com.aldatra.imquestion.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aldatra.imquestion.R;

/**
 * Binds each MyPersonCenter TextView and routes its clicks through DebouncingOnClickListener. The
 * listener ignores clicks until the next frame after one is handled.
 */
public class MyPersonCenter$$ViewBinder<T extends com.aldatra.imquestion.fragment.MyPersonCenter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local view variable is reused for every id. Each listener captures the final target,
        // not the view.
        view = (View) finder.findRequiredView(source, R.id.my_message, "field 'myMessage' and method 'myMessage'");
        target.myMessage = (TextView) finder.castView(view, R.id.my_message, "field 'myMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myMessage();
            }
        });


        view = (View) finder.findRequiredView(source, R.id.my_question, "field 'myQuestion' and method 'myQuestion'");
        target.myQuestion = (TextView) finder.castView(view, R.id.my_question, "field 'myQuestion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myQuestion();
            }
        });


        view = (View) finder.findRequiredView(source, R.id.my_answer, "field 'myAnswer' and method 'myAnswer'");
        target.myAnswer = (TextView) finder.castView(view, R.id.my_answer, "field 'myAnswer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myAnswer();
            }
        });


        view = (View) finder.findRequiredView(source, R.id.set_key_word, "field 'setKeyWord' and method 'setKeyWord'");
        target.setKeyWord = (TextView) finder.castView(view, R.id.set_key_word, "field 'setKeyWord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setKeyWord();
            }
        });


        view = (View) finder.findRequiredView(source, R.id.my_settings, "field 'mySettings' and method 'mySettings'");
        target.mySettings = (TextView) finder.castView(view, R.id.my_settings, "field 'mySettings'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mySettings();
            }
        });


        view = (View) finder.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'feedback'");
        target.feedback = (TextView) finder.castView(view, R.id.feedback, "field 'feedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.feedback();
            }
        });


        view = (View) finder.findRequiredView(source, R.id.logout, "field 'logout' and method 'logout'");
        target.logout = (TextView) finder.castView(view, R.id.logout, "field 'logout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });

        // unreadMyQuestion is bound as a field only and gets no click handler.
        target.unreadMyQuestion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.unread_my_question, "field 'unreadMyQuestion'"), R.id.unread_my_question, "field 'unreadMyQuestion'");
        // system_message gets a click handler but no field. It must still exist in the layout, or
        // findRequiredView fails.
        view = (View) finder.findRequiredView(source, R.id.system_message, "method 'systemMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.systemMessage();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are nulled here. The click listeners stay set on the views.
        target.myMessage = null;
        target.myQuestion = null;
        target.myAnswer = null;
        target.setKeyWord = null;
        target.mySettings = null;
        target.feedback = null;
        target.logout = null;
        target.unreadMyQuestion = null;
    }
}
