/*
 * Fills IndexLabelFragment's label list, dragExpand group and content layout from the inflated
 * view by id, each one required, and nulls all three on unbind. The fragment calls
 * ButterKnife.bind in onCreateView and unbind in onDestroyView, which drive these two methods.
 */
package com.aldatra.imquestion.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.view.dragexpandgrid.view.CustomGroup;

public class IndexLabelFragment$$ViewBinder<T extends com.aldatra.imquestion.fragment.IndexLabelFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_label, "field 'lvLabel'");
        target.lvLabel = finder.castView(view, R.id.lv_label, "field 'lvLabel'");
        // The view with this id must be a CustomGroup, or castView fails.
        view = finder.findRequiredView(source, R.id.dragExpand, "field 'dragExpand'");
        target.dragExpand = finder.castView(view, R.id.dragExpand, "field 'dragExpand'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    }

    @Override
    public void unbind(T target) {
        target.lvLabel = null;
        target.dragExpand = null;
        target.llContent = null;
    }
}
