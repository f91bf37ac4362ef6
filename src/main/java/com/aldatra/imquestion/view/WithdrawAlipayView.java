/*
 * Withdrawal panel that shows the user's Alipay name and account and posts an amount to the
 * pay/withdraw endpoint. bind must run before the button is tapped, because it supplies the
 * Activity the ApiClient is built with and the UserSession shown in the labels. On success the
 * optional OnWithdrawSuccessListener is told. On error a non-null server message is shown in a
 * toast.
 */
package com.aldatra.imquestion.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.conf.UserSession;

public class WithdrawAlipayView extends LinearLayout {
    private RelativeLayout bindLayout;
    private TextView nameText, accountText;
    EditText priceEdit;
    private Button withdrawButton;
    UserSession user;
    OnWithdrawSuccessListener successListener;
    Activity activity;

    public WithdrawAlipayView(Context context) {
        super(context);
        initView();
    }

    public WithdrawAlipayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WithdrawAlipayView(Context context, AttributeSet attrs, int
            defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_alipay, this);
        bindLayout = (RelativeLayout) findViewById(R.id.rl_bind_alipay);
        nameText = (TextView) findViewById(R.id.tv_alipay_name);
        accountText = (TextView) findViewById(R.id.tv_alipay_accont);
        withdrawButton = (Button) findViewById(R.id.btn_alipay_withdraw);
        priceEdit = (EditText) findViewById(R.id.et_withdraw_price);
        // BindAlipayClickListener gets this view, so it can read the package-visible user and
        // activity fields.
        bindLayout.setOnClickListener(new BindAlipayClickListener(this));
        withdrawButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field's text goes to withdraw unchanged, so an empty field posts an empty
                // amount.
                withdraw(priceEdit.getText().toString());
            }
        });
    }

    /**
     * Sends the amount as the form parameter "amount"; the reply body is not read, and only
     * success or error matters.
     */
    final void withdraw(String amount) {
        ApiClient client = new ApiClient(activity, "pay/withdraw");
        client.putParam("amount", amount);
        client.postFormAsync("提交中...", new ApiClient.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // Null-checked because setOnWithdrawSuccessListen may never have been called.
                if (successListener != null) successListener.onWithdrawSuccess();
            }

            @Override
            public void onError(int code, String message) {
                if (message != null) Toast.makeText(getContext(), message, Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    public void bind(UserSession user, Activity activity) {
        this.user = user;
        this.activity = activity;
        // An empty account string shows the placeholder and leaves accountText unchanged;
        // getAlipayAccount returning null would make equals throw.
        if (user.getAlipayAccount().equals("")) nameText.setText("未绑定");
        else {
            nameText.setText(user.getTrueName());
            accountText.setText(user.getAlipayAccount());
        }
    }

    public void setOnWithdrawSuccessListen(OnWithdrawSuccessListener listener) {
        this.successListener = listener;
    }

    public interface OnWithdrawSuccessListener {
        void onWithdrawSuccess();
    }
}
