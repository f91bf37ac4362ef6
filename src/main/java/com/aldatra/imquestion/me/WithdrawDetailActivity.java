/*
 * Account detail screen with three panels: all entries, income and expenses. Only one is visible
 * at a time. onCreate shows the all panel and loads it. Each radio button click hides the other
 * two panels and calls setData on the panel it shows, every time, including when that panel is
 * already showing.
 */
package com.aldatra.imquestion.me;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.view.WithdrawIncomeExpensesAllView;
import com.aldatra.imquestion.view.WithdrawIncomeExpensesExpensesView;
import com.aldatra.imquestion.view.WithdrawIncomeExpensesIncomeView;

public class WithdrawDetailActivity extends MyActivity {

    @Bind(R.id.tv_actionbar_title)
    TextView title;
    @Bind(R.id.view_withdraw_all)
    WithdrawIncomeExpensesAllView withdrawIncomeExpensesAllView;
    @Bind(R.id.view_withdraw_income)
    WithdrawIncomeExpensesIncomeView withdrawIncomeExpensesIncomeView;
    @Bind(R.id.view_withdraw_expenses)
    WithdrawIncomeExpensesExpensesView withdrawIncomeExpensesExpensesView;
    @Bind(R.id.rg_group)
    RadioGroup radioGroup;
    @Bind(R.id.id_rb_alipay_all)
    RadioButton rb_alipay_all;
    @Bind(R.id.id_rb_alipay_income)
    RadioButton rb_alipay_income;
    @Bind(R.id.id_rb_alipay_expend)
    RadioButton rb_alipay_expenses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alipay_detail);

        ButterKnife.bind(this);
        title.setText(getString(R.string.account_detail));
        // The starting state matches what all() sets up: the all panel visible and loaded, the
        // other two hidden.
        withdrawIncomeExpensesAllView.setVisibility(View.VISIBLE);
        withdrawIncomeExpensesIncomeView.setVisibility(View.GONE);
        withdrawIncomeExpensesExpensesView.setVisibility(View.GONE);
        withdrawIncomeExpensesAllView.setData(this);

    }

    @OnClick(R.id.iv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.id_rb_alipay_all)
    public void all() {
        // all, income and expenses share one pattern: one panel VISIBLE, the other two GONE so
        // they take no space, then setData on the visible one, passing this activity.
        withdrawIncomeExpensesAllView.setVisibility(View.VISIBLE);
        withdrawIncomeExpensesIncomeView.setVisibility(View.GONE);
        withdrawIncomeExpensesExpensesView.setVisibility(View.GONE);
        withdrawIncomeExpensesAllView.setData(this);

    }
    @OnClick(R.id.id_rb_alipay_income)
    public void income() {
        // Only the income panel remains visible; the other two are hidden before it is loaded.
        withdrawIncomeExpensesAllView.setVisibility(View.GONE);
        withdrawIncomeExpensesIncomeView.setVisibility(View.VISIBLE);
        withdrawIncomeExpensesExpensesView.setVisibility(View.GONE);
        withdrawIncomeExpensesIncomeView.setData(this);
    }
    @OnClick(R.id.id_rb_alipay_expend)
    public void expenses() {
        // Only the expenses panel remains visible, and it is loaded after the other two are
        // hidden.
        withdrawIncomeExpensesAllView.setVisibility(View.GONE);
        withdrawIncomeExpensesIncomeView.setVisibility(View.GONE);
        withdrawIncomeExpensesExpensesView.setVisibility(View.VISIBLE);
        withdrawIncomeExpensesExpensesView.setData(this);
    }

}
