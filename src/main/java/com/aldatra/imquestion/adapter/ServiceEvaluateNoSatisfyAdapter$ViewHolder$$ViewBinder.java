/*
 * Fills the five widget fields of a ServiceEvaluateNoSatisfyAdapter.ViewHolder from a row view and
 * clears them afterwards. bind finds each view by id in the source and casts it to the field type,
 * and unbind sets every field back to null.
 */
package com.aldatra.imquestion.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class ServiceEvaluateNoSatisfyAdapter$ViewHolder$$ViewBinder<T extends ServiceEvaluateNoSatisfyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All five lookups are required, so a layout lacking any of these ids fails here, naming the
   * quoted field in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = finder.castView(view, R.id.rb_star, "field 'rbStar'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'civUserIcon'");
    target.civUserIcon = finder.castView(view, R.id.civ_user_icon, "field 'civUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_content, "field 'tvEvaluateContent'");
    target.tvEvaluateContent = finder.castView(view, R.id.tv_evaluate_content, "field 'tvEvaluateContent'");
  }

  /**
   * Drops the holder's view references; the fields stay null until bind is called again.
   */
  @Override public void unbind(T target) {
    target.rbStar = null;
    target.tvTime = null;
    target.tvName = null;
    target.civUserIcon = null;
    target.tvEvaluateContent = null;
  }
}
