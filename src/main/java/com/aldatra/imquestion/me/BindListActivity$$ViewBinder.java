/*
 * ButterKnife binder for BindListActivity. bind finds the title view and attaches click listeners
 * to the back icon and the promtly_bind view. unbind clears only title.
 */
package com.aldatra.imquestion.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class BindListActivity$$ViewBinder<T extends BindListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'title'"), R.id.tv_actionbar_title, "field 'title'");
        ((View) finder.findRequiredView(source, R.id.iv_actionbar_back, "method 'back'")).setOnClickListener(new BindListBackClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.promtly_bind, "method 'bind'")).setOnClickListener(new BindListBindClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // The listeners on the two clickable views are left in place.
        target.title = null;
    }
}
