/*
 * Wallet screen. It shows the balance held in config straight away, then posts to "user/me" so
 * that WalletBalanceCallback can refresh it. Its four clickable views lead to back navigation,
 * BrowserActivity, WithdrawActivity and WithdrawDetailActivity.
 */
package com.aldatra.imquestion.me;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.activity.BrowserActivity;
import com.aldatra.imquestion.base.MyActivity;

public class WalletActivity extends MyActivity {

    @Bind(R.id.tv_balance_current)
    TextView tv_balance_current;
    @Bind(R.id.tv_actionbar_title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        title.setText(getString(R.string.me_wallet));
        // Showing the cached balance first keeps the field from being blank while the request
        // runs. Adding "" turns the number into text.
        tv_balance_current.setText(config.getBalance() + "");

        loadBalance();
    }

    private void loadBalance() {
        ApiClient apiClient = new ApiClient(this, "user/me");
        // The form body is empty. The response goes to WalletBalanceCallback, which holds this
        // activity so it can update the screen.
        apiClient.postFormAsync("", new WalletBalanceCallback(this));
    }

    @OnClick(R.id.iv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_market_settlement)
    public void settlement() {
        openActivity(BrowserActivity.class);
    }

    @OnClick(R.id.btn_wallet_withdraw)
    public void withdraw() {
        openActivity(WithdrawActivity.class);
    }

    @OnClick(R.id.ll_wallet_detail)
    public void detail() {
        openActivity(WithdrawDetailActivity.class);
    }
}
