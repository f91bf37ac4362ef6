/*
 * Binds MeReleaseActivity's delete-mode views on top of what MyReleaseActivity$$ViewBinder binds,
 * calling super first in both bind and unbind. tvCancel and llDeleteAll become fields, and the
 * cancel, select-all and delete-all views get click listeners that hold this binder and the
 * target. unbind clears only the two fields this class set.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class MeReleaseActivity$$ViewBinder<T extends com.aldatra.imquestion.activity.MeReleaseActivity> extends MyReleaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the id is absent from the layout; the quoted text names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancelRelease'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new MeReleaseCancelListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_delete_all, "field 'llDeleteAll'");
    target.llDeleteAll = finder.castView(view, R.id.ll_delete_all, "field 'llDeleteAll'");
    view = finder.findRequiredView(source, R.id.tv_select_all, "method 'selectAllRelease'");
    view.setOnClickListener(new MeReleaseSelectAllListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_delete_all, "method 'deleteAllRelease'");
    view.setOnClickListener(new MeReleaseDeleteAllListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvCancel = null;
    target.llDeleteAll = null;
  }
}
