/*
 * Sends a debounced tap on the wallet screen's settlement control to WalletActivity.settlement(),
 * so a quick repeat tap calls it only once.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletSettlementClickListener extends DebouncingOnClickListener {
  final WalletActivity$$ViewBinder viewBinder;
  final WalletActivity activity;

  WalletSettlementClickListener(WalletActivity$$ViewBinder viewBinder, WalletActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.settlement();
  }
}
