package com.aldatra.imquestion.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aldatra.imquestion.R;

/**
 * Binds MyKeyWordAndAdd's views. findRequiredView fails with the quoted description if the id is
 * missing from the layout.
 */
public class MyKeyWordAndAdd$$ViewBinder<T extends com.aldatra.imquestion.fragment.MyKeyWordAndAdd> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.keyWordAdd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.key_word_add, "field 'keyWordAdd'"), R.id.key_word_add, "field 'keyWordAdd'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.add, "field 'add' and method 'add'");
        target.add = (Button) finder.castView(view, R.id.add, "field 'add'");
        // DebouncingOnClickListener ignores clicks until the next frame after one is handled, so a
        // double tap calls add() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });

    }

    @Override
    public void unbind(T target) {
        target.keyWordAdd = null;
        target.add = null;

    }
}
