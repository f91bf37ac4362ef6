/*
 * Assigns the list view and refresh layout of AllKeyWordFragment's inflated view to its fields by
 * id; findRequiredView fails with an error naming the field if either is absent. unbind nulls both
 * fields, and the fragment triggers it from onDestroyView through ButterKnife.unbind.
 */
package com.aldatra.imquestion.home;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class AllKeyWordFragment$$ViewBinder<T extends AllKeyWordFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        View listview = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(listview, R.id.listview, "field 'listview'");

        View swiperefresh = finder.findRequiredView(source, R.id.swiperefresh, "field 'swiperefresh'");
        target.swiperefresh = finder.castView(swiperefresh, R.id.swiperefresh, "field 'swiperefresh'");

    }

    @Override
    public void unbind(final T target) {
        target.listview = null;
        target.swiperefresh = null;
    }
}
