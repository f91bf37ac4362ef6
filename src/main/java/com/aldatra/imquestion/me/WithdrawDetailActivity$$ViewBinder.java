/*
 * Fills WithdrawDetailActivity's title, its three list panels, the radio group and its three radio
 * buttons. It attaches debounced click listeners to the radio buttons and the back icon. Each
 * radio button is both a stored field and a click source, so a single lookup serves both. Every id
 * is required. unbind nulls the eight fields and leaves the listeners in place.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class WithdrawDetailActivity$$ViewBinder<T extends com.aldatra.imquestion.me.WithdrawDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_actionbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.view_withdraw_all, "field 'withdrawIncomeExpensesAllView'");
    target.withdrawIncomeExpensesAllView = finder.castView(view, R.id.view_withdraw_all, "field 'withdrawIncomeExpensesAllView'");
    view = finder.findRequiredView(source, R.id.view_withdraw_income, "field 'withdrawIncomeExpensesIncomeView'");
    target.withdrawIncomeExpensesIncomeView = finder.castView(view, R.id.view_withdraw_income, "field 'withdrawIncomeExpensesIncomeView'");
    view = finder.findRequiredView(source, R.id.view_withdraw_expenses, "field 'withdrawIncomeExpensesExpensesView'");
    target.withdrawIncomeExpensesExpensesView = finder.castView(view, R.id.view_withdraw_expenses, "field 'withdrawIncomeExpensesExpensesView'");
    view = finder.findRequiredView(source, R.id.rg_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg_group, "field 'radioGroup'");
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = finder.findRequiredView(source, R.id.id_rb_alipay_all, "field 'rb_alipay_all' and method 'all'");
    target.rb_alipay_all = finder.castView(view, R.id.id_rb_alipay_all, "field 'rb_alipay_all'");
    // Panel switching is driven by clicks, not by check changes on the RadioGroup. So all() runs
    // on every tap, even when its button is already checked.
    view.setOnClickListener(new WithdrawDetailAllListener(this, target));
    view = finder.findRequiredView(source, R.id.id_rb_alipay_income, "field 'rb_alipay_income' and method 'income'");
    target.rb_alipay_income = finder.castView(view, R.id.id_rb_alipay_income, "field 'rb_alipay_income'");
    view.setOnClickListener(new WithdrawDetailIncomeListener(this, target));
    // The layout id says "expend" while the field and method say "expenses". All three refer to
    // this same button.
    view = finder.findRequiredView(source, R.id.id_rb_alipay_expend, "field 'rb_alipay_expenses' and method 'expenses'");
    target.rb_alipay_expenses = finder.castView(view, R.id.id_rb_alipay_expend, "field 'rb_alipay_expenses'");
    view.setOnClickListener(new WithdrawDetailExpensesListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_actionbar_back, "method 'back'");
    view.setOnClickListener(new WithdrawDetailBackListener(this, target));
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.withdrawIncomeExpensesAllView = null;
    target.withdrawIncomeExpensesIncomeView = null;
    target.withdrawIncomeExpensesExpensesView = null;
    target.radioGroup = null;
    target.rb_alipay_all = null;
    target.rb_alipay_income = null;
    target.rb_alipay_expenses = null;
  }
}
