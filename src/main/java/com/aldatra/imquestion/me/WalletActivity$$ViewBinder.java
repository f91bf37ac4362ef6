/*
 * Wires WalletActivity to its layout. It assigns the title and current-balance TextViews, and
 * attaches debounced click listeners that call back, settlement, withdraw and detail on the
 * activity. Every id is looked up with findRequiredView, so a layout missing any of them fails at
 * bind time. unbind clears only the two fields; the click listeners stay on their views.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class WalletActivity$$ViewBinder<T extends com.aldatra.imquestion.me.WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_actionbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_balance_current, "field 'tv_balance_current'");
    target.tv_balance_current = finder.castView(view, R.id.tv_balance_current, "field 'tv_balance_current'");
    // The text argument names the member that needs this view, for the error message raised if the
    // view is absent.
    view = finder.findRequiredView(source, R.id.iv_actionbar_back, "method 'back'");
    view.setOnClickListener(new WalletBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_market_settlement, "method 'settlement'");
    view.setOnClickListener(new WalletSettlementClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_wallet_withdraw, "method 'withdraw'");
    view.setOnClickListener(new WalletWithdrawClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_wallet_detail, "method 'detail'");
    view.setOnClickListener(new WalletDetailClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.tv_balance_current = null;
  }
}
