/*
 * Binds the eleven view fields of ServicEvaluateActivity to their layout ids and clears them again
 * on unbind. findRequiredView throws if an id is missing from the inflated layout, so each of
 * these views must exist in the layout passed as source. castView then casts each view to the
 * field's declared type, such as the three CheckBoxes and the three evaluation views. No click
 * handlers are set here; the activity registers itself as listener for the three filter rows.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class ServicEvaluateActivity$$ViewBinder<T extends ServicEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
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
   * Sets every field bound above back to null, so the activity must not touch them after unbind.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvTitle = null;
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
