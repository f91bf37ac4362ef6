/*
 * Generated binder that fills KeyWordSort's two ListView fields from the bound layout and clears
 * them in unbind. Each id is looked up as a required view, so a layout lacking sort_list or
 * key_word_list fails at bind time.
 */
package com.aldatra.imquestion.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class KeyWordSort$$ViewBinder<T extends KeyWordSort> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sort_list, "field 'sortList'");
        target.sortList = finder.castView(view, R.id.sort_list, "field 'sortList'");
        view = finder.findRequiredView(source, R.id.key_word_list, "field 'keyWordList'");
        target.keyWordList = finder.castView(view, R.id.key_word_list, "field 'keyWordList'");
    }

    @Override public void unbind(T target) {
        target.sortList = null;
        target.keyWordList = null;
    }
}
