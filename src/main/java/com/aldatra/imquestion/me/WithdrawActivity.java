/*
 * Withdrawal screen with two panels, WithdrawAlipayView and WithdrawRecordView. Two header items
 * switch between them, and an underline under each item marks the active one. onCreate binds the
 * views, loads the UserSession, and registers WithdrawSuccessListener on the alipay panel. onStart
 * binds that panel to the session each time the screen becomes visible.
 */
package com.aldatra.imquestion.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.view.WithdrawAlipayView;
import com.aldatra.imquestion.view.WithdrawRecordView;

public class WithdrawActivity extends MyActivity {
    @Bind(R.id.tv_actionbar_title)
    TextView title;

    protected UserSession settings;
    @Bind(R.id.v_bottom_line_record)
    View v_bottom_line_record;
    @Bind(R.id.v_bottom_line_alipay)
    View v_bottom_line_alipay;
    @Bind(R.id.view_withdraw_alipay)
    WithdrawAlipayView withdrawAlipayView;
    @Bind(R.id.view_withdraw_record)
    WithdrawRecordView withdrawRecordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        title.setText(getString(R.string.withdraw_deposit));

        // settings has to be set here, before onStart passes it to withdrawAlipayView.bind.
        settings = UserSession.getInstance(this);

        // After a successful withdrawal, this listener switches the screen to the record panel and
        // refreshes it.
        withdrawAlipayView.setOnWithdrawSuccessListen(new WithdrawSuccessListener(this));

    }

    @Override
    protected void onStart() {
        super.onStart();

        withdrawAlipayView.bind(settings, this);
    }

    @OnClick(R.id.iv_actionbar_back)
    public void back() {
        onBackPressed();
    }


    /*
    提现记录
     */
    @OnClick(R.id.rl_withdraw_deposit_record)
    public void record() {
        // record and alipay each set all four views, so that exactly one panel and its underline
        // are shown. record also calls setData on the record panel on every tap.
        v_bottom_line_record.setVisibility(View.VISIBLE);
        v_bottom_line_alipay.setVisibility(View.GONE);
        withdrawAlipayView.setVisibility(View.GONE);
        withdrawRecordView.setVisibility(View.VISIBLE);
        withdrawRecordView.setData(this);
    }
    @OnClick(R.id.rl_withdraw_deposit_alipay)
    public void alipay() {
        v_bottom_line_record.setVisibility(View.GONE);
        // Unlike record, this branch only changes visibility; the alipay panel was bound in
        // onStart.
        v_bottom_line_alipay.setVisibility(View.VISIBLE);
        withdrawAlipayView.setVisibility(View.VISIBLE);
        withdrawRecordView.setVisibility(View.GONE);

    }

}
