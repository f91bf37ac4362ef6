/*
 * Fills AddFragment's tab and pager fields from the inflated layout by id, failing with the field
 * name in the message if a view is missing, and clears both fields on unbind so the fragment holds
 * no views after its view is destroyed.
 */
package com.aldatra.imquestion.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class AddFragment$$ViewBinder<T extends com.aldatra.imquestion.fragment.AddFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    }

    @Override
    public void unbind(T target) {
        target.tab = null;
        target.pager = null;
    }
}
