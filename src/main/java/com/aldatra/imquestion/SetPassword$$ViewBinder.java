/*
 * Binds the phone field, the two password fields and the submit button to a SetPassword activity.
 * The submit button's click is routed to the activity's submit method. unbind nulls all four
 * fields.
 */
package com.aldatra.imquestion;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

public class SetPassword$$ViewBinder<T extends SetPassword> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.phone = finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    target.password1 = finder.castView((View) finder.findRequiredView(source, R.id.password_1, "field 'password1'"), R.id.password_1, "field 'password1'");
    target.password2 = finder.castView((View) finder.findRequiredView(source, R.id.password_2, "field 'password2'"), R.id.password_2, "field 'password2'");
    view = (View) finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new SetPasswordSubmitClick(this,target));
  }

  /**
   * Only the fields are cleared here; the submit button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.phone = null;
    target.password1 = null;
    target.password2 = null;
    target.submit = null;
  }
}
