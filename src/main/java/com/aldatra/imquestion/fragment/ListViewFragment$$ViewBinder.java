/*
 * Generated binder for ListViewFragment that looks up three tab containers, three tab check boxes
 * and three evaluation views by id, and clears them in unbind. ListViewFragment runs bind again on
 * its kept root view each time its view is created, so these lookups repeat against the same
 * views.
 */
package com.aldatra.imquestion.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.view.ServiceEvaluateAllView;
import com.aldatra.imquestion.view.ServiceEvaluateNoSatisfyView;
import com.aldatra.imquestion.view.ServiceEvaluateSatisfyView;

public class ListViewFragment$$ViewBinder<T extends ListViewFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView fails at bind time if the id is absent, naming the field in its
     * message; castView then checks the view against the field's declared type, for example
     * RelativeLayout for rlAll or ServiceEvaluateAllView for serviceEvaluateAllView.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_all, "field 'rlAll'");
        target.rlAll = finder.castView(view, R.id.rl_all, "field 'rlAll'");
        view = finder.findRequiredView(source, R.id.rl_satisfied, "field 'rlSatisfied'");
        target.rlSatisfied = finder.castView(view, R.id.rl_satisfied, "field 'rlSatisfied'");
        view = finder.findRequiredView(source, R.id.rl_dissatisfied, "field 'rlDissatisfied'");
        target.rlDissatisfied = finder.castView(view, R.id.rl_dissatisfied, "field 'rlDissatisfied'");
        view = finder.findRequiredView(source, R.id.cb_all, "field 'cbAll'");
        target.cbAll = finder.castView(view, R.id.cb_all, "field 'cbAll'");
        view = finder.findRequiredView(source, R.id.cb_manyi, "field 'cbManyi'");
        target.cbManyi = finder.castView(view, R.id.cb_manyi, "field 'cbManyi'");
        view = finder.findRequiredView(source, R.id.cb_no_manyi, "field 'cbNoManyi'");
        target.cbNoManyi = finder.castView(view, R.id.cb_no_manyi, "field 'cbNoManyi'");
        view = finder.findRequiredView(source, R.id.view_service_evaluate_all, "field 'serviceEvaluateAllView'");
        target.serviceEvaluateAllView = finder.castView(view, R.id.view_service_evaluate_all, "field 'serviceEvaluateAllView'");
        view = finder.findRequiredView(source, R.id.view_service_evaluate_satisfy, "field 'serviceEvaluateSatisfyView'");
        target.serviceEvaluateSatisfyView = finder.castView(view, R.id.view_service_evaluate_satisfy, "field 'serviceEvaluateSatisfyView'");
        view = finder.findRequiredView(source, R.id.view_service_evaluate_no_satisfy, "field 'serviceEvaluateNoSatisfyView'");
        target.serviceEvaluateNoSatisfyView = finder.castView(view, R.id.view_service_evaluate_no_satisfy, "field 'serviceEvaluateNoSatisfyView'");
    }

    /**
     * Nulls all nine fields, leaving the fragment without view references until the next bind; the
     * fragment's own rootView field is untouched, which lets a later bind find the same views.
     */
    @Override public void unbind(T target) {
        target.rlAll = null;
        target.rlSatisfied = null;
        target.rlDissatisfied = null;
        target.cbAll = null;
        target.cbManyi = null;
        target.cbNoManyi = null;
        target.serviceEvaluateAllView = null;
        target.serviceEvaluateSatisfyView = null;
        target.serviceEvaluateNoSatisfyView = null;
    }
}
