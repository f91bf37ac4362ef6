/*
 * Wires the registration screen's views to a Register activity for ButterKnife. bind looks up each
 * view by resource ID, fails through the finder if a required view is absent, casts it into the
 * matching target field, and attaches click listeners to the code-request button, the next button
 * and the service-terms row. unbind only nulls the view fields; the listeners stay attached to the
 * views themselves.
 */
package com.aldatra.imquestion;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class Register$$ViewBinder<T extends Register> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.phone = finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    target.vCode = finder.castView((View) finder.findRequiredView(source, R.id.v_code, "field 'vCode'"), R.id.v_code, "field 'vCode'");
    // One lookup serves both the field assignment and the click listener, so the view found here
    // is reused for the cast on the next line.
    view = (View) finder.findRequiredView(source, R.id.v_code_get, "field 'vCodeGet' and method 'vCodeGet'");
    target.vCodeGet = finder.castView(view, R.id.v_code_get, "field 'vCodeGet'");
    view.setOnClickListener(new RegisterCodeClick(this,target));
    view = (View) finder.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view.setOnClickListener(new RegisterNextClick(this,target));
    target.name = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.password = finder.castView((View) finder.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'");
    view = (View) finder.findRequiredView(source, R.id.ll_accept_service, "field 'll_accept_service' and method 'accpet_service'");
    target.ll_accept_service = finder.castView(view, R.id.ll_accept_service, "field 'll_accept_service'");
    view.setOnClickListener(new RegisterAcceptServiceClick(this,target));
    target.rl_nick_name = finder.castView((View) finder.findRequiredView(source, R.id.rl_nick_name, "field 'rl_nick_name'"), R.id.rl_nick_name, "field 'rl_nick_name'");
  }

  /**
   * Views must not be touched after this runs, because every field it clears becomes null.
   */
  @Override public void unbind(T target) {
    target.phone = null;
    target.vCode = null;
    target.vCodeGet = null;
    target.next = null;
    target.name = null;
    target.password = null;
    target.ll_accept_service = null;
    target.rl_nick_name = null;
  }
}
