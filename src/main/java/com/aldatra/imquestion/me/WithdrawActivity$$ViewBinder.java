/*
 * Fills WithdrawActivity's title, its two underline views and its two content panels. It also
 * attaches debounced click listeners that call back, record and alipay. Every id is required, so a
 * missing one makes bind fail. unbind nulls the five fields but leaves the listeners on their
 * views.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class WithdrawActivity$$ViewBinder<T extends com.aldatra.imquestion.me.WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_actionbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.v_bottom_line_alipay, "field 'v_bottom_line_alipay'");
    // The underline fields are declared as plain View, so the found view is stored without
    // castView.
    target.v_bottom_line_alipay = view;
    view = finder.findRequiredView(source, R.id.v_bottom_line_record, "field 'v_bottom_line_record'");
    target.v_bottom_line_record = view;
    view = finder.findRequiredView(source, R.id.view_withdraw_alipay, "field 'withdrawAlipayView'");
    // The panels are cast to WithdrawAlipayView and WithdrawRecordView to match their field types.
    target.withdrawAlipayView = finder.castView(view, R.id.view_withdraw_alipay, "field 'withdrawAlipayView'");
    view = finder.findRequiredView(source, R.id.view_withdraw_record, "field 'withdrawRecordView'");
    target.withdrawRecordView = finder.castView(view, R.id.view_withdraw_record, "field 'withdrawRecordView'");
    view = finder.findRequiredView(source, R.id.iv_actionbar_back, "method 'back'");
    // Each listener gets this binder and the target. A click calls the matching activity method;
    // for example, a tap on rl_withdraw_deposit_record leads to record().
    view.setOnClickListener(new WithdrawBackListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_withdraw_deposit_record, "method 'record'");
    view.setOnClickListener(new WithdrawRecordListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_withdraw_deposit_alipay, "method 'alipay'");
    view.setOnClickListener(new WithdrawAlipayListener(this, target));
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.v_bottom_line_alipay = null;
    target.v_bottom_line_record = null;
    target.withdrawAlipayView = null;
    target.withdrawRecordView = null;
  }
}
