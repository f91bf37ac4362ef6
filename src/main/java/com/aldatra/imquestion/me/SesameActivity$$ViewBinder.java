/*
 * ButterKnife binder for the binding screen. bind stores the ID number field, the name field and
 * the action-bar title, then attaches click listeners to the back icon and the submit button.
 * unbind nulls the three view fields and leaves the listeners in place.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class SesameActivity$$ViewBinder<T extends SesameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.idnum, "field 'idnum'");
    target.idnum = finder.castView(view, R.id.idnum, "field 'idnum'");
    view = finder.findRequiredView(source, R.id.idname, "field 'idname'");
    target.idname = finder.castView(view, R.id.idname, "field 'idname'");
    // The title field is bound to the action-bar title id, which must therefore be present in this
    // screen's layout.
    view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_actionbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_actionbar_back, "method 'back'");
    view.setOnClickListener(new SesameBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.button, "method 'shouqun'");
    view.setOnClickListener(new SesameShouqunClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.idnum = null;
    target.idname = null;
    target.title = null;
  }
}
