/*
 * Receives the success signal from WithdrawAlipayView and moves WithdrawActivity to its record
 * side by writing the activity's package-private fields directly. It makes the same four
 * visibility changes as record(), then refreshes the list with onRefresh instead of setData.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import com.aldatra.imquestion.view.WithdrawAlipayView;

class WithdrawSuccessListener implements WithdrawAlipayView.OnWithdrawSuccessListener {
    private WithdrawActivity activity;

    WithdrawSuccessListener(WithdrawActivity target) {
        activity = target;
    }

    @Override
    public void onWithdrawSuccess() {
        activity.v_bottom_line_record.setVisibility(View.VISIBLE);
        activity.v_bottom_line_alipay.setVisibility(View.GONE);
        activity.withdrawAlipayView.setVisibility(View.GONE);
        activity.withdrawRecordView.setVisibility(View.VISIBLE);
        activity.withdrawRecordView.onRefresh();
    }
}
