package com.aldatra.imquestion.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aldatra.imquestion.R;

/**
 * Wires the four share-dialog buttons to their methods. No fields are stored on the target, so
 * unbind has nothing to clear.
 */
public class ShareDialog$$ViewBinder<T extends com.aldatra.imquestion.fragment.ShareDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.weibo, "method 'weibo'");
        // Debounced listeners ignore a second tap before the next frame, so one tap sends one
        // share request and one dismiss().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.weibo();
            }
        });


        view = (View) finder.findRequiredView(source, R.id.weixin, "method 'weixin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.weixin();
            }
        });


        view = (View) finder.findRequiredView(source, R.id.qq, "method 'qq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.qq();
            }
        });


        view = (View) finder.findRequiredView(source, R.id.cancel_btn, "method 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });

    }

    @Override
    public void unbind(T target) {

    }
}
