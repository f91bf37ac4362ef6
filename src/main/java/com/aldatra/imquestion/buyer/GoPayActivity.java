/*
 * Payment screen for an order handed over in the intent extra "orderItem". onCreate binds the
 * views and shows the total as price times times, along with the trade number. The user picks
 * Alipay (selectedWay 0, the initial value) or balance (1, accepted only if the balance covers the
 * total). pay() then posts the matching API request asynchronously, with a callback object holding
 * this activity. startPayThread runs GoPayAlipayRunnable on a new background thread,
 * paymentHandler holds a GoPayAlipayResultHandler bound to this activity, and openResultPage moves
 * to the complete or not-paid screen and finishes this one.
 */
package com.aldatra.imquestion.buyer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.item.ConfirmOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class GoPayActivity extends MyActivity {

    private static final int DEFAULT_WAY = 1;

    @Bind(R.id.tv_actionbar_title)
    TextView title;
    @Bind(R.id.tv_actionbar_right)
    TextView title_right;
    @Bind(R.id.tv_pay_price)
    TextView tv_pay_price;
    @Bind(R.id.tv_amount_pay)
    TextView tv_amount_pay;
    @Bind(R.id.tv_order_number)
    TextView tv_order_number;
    @Bind(R.id.rl_balance_way)
    RelativeLayout rlBalance;
    @Bind(R.id.rl_alipay_way)
    RelativeLayout rlAlipay;
    @Bind(R.id.iv_way)
    ImageView ivAlipay;
    @Bind(R.id.iv_way_balance)
    ImageView ivBalance;

    ConfirmOrder confirmOrder;

    /**
     * 0 means Alipay and 1 means balance. pay() ignores any other value.
     */
    private int selectedWay = 0;

    @SuppressLint("HandlerLeak")
    Handler paymentHandler = new GoPayAlipayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_pay);
        // Must follow setContentView, because binding looks the ids up in the inflated layout and
        // fails if a required one is absent.
        ButterKnife.bind(this);
        title.setText(getString(R.string.online_pay));
        // Later steps dereference confirmOrder.order without a null check, so the extra has to be
        // present.
        confirmOrder = (ConfirmOrder) getIntent().getSerializableExtra("orderItem");
        // The total is computed the same way here, in selectBalance and in payWithAlipay. For
        // example, price 25 with times 3 shows ¥ followed by 75.
        tv_pay_price.setText("¥" + confirmOrder.order.price * confirmOrder.order.times);
        tv_amount_pay.setText("¥" + confirmOrder.order.price * confirmOrder.order.times);
        tv_order_number.setText(confirmOrder.trade_no + "");
    }

    @OnClick(R.id.tv_actionbar_right)
    public void cancel() {

    }

    @OnClick(R.id.iv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.rl_alipay_way)
    public void selectAlipay() {
        selectedWay = 0;
        ivAlipay.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_green));
        ivBalance.setImageDrawable(null);
    }

    @OnClick(R.id.rl_balance_way)
    public void selectBalance() {
        // Compares the session balance (config comes from MyActivity) with the total. With balance
        // 50 and total 75 only the toast appears, and selectedWay and both ticks stay as they
        // were.
        if (config.getBalance() < confirmOrder.order.price * confirmOrder.order.times) {
            showToast("余额不足");
        } else {
            selectedWay = 1;
            ivAlipay.setImageDrawable(null);
            ivBalance.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_green));
        }
    }

    @OnClick(R.id.btn_pay)
    public void pay() {
        if (confirmOrder != null) {
            if (selectedWay == 0) {
                payWithAlipay();
            } else if (selectedWay == 1) {
                payWithBalance();
            }
        }
    }

    private void payWithBalance() {
        // The balance route sends only the order id. The server side is left to charge it, and the
        // outcome is handled in GoPayOrderCallback.
        ApiClient client = new ApiClient(this, "/pay/pay_with_balance");
        client.putParam("order_id", confirmOrder.order.id);
        client.postFormAsync("支付中...", new GoPayOrderCallback(this));
    }

    private void payWithAlipay() {
        ApiClient client = new ApiClient(this, "pay/pay_info_app");
        client.putParam("subject", confirmOrder.content);
        client.putParam("body", confirmOrder.desc);
        // The price is sent as the computed total rather than the unit price, and the trade number
        // ties the request to the order shown on screen.
        client.putParam("price", String.valueOf(confirmOrder.order.price * confirmOrder.order.times));
        client.putParam("tradeNo", confirmOrder.trade_no);
        client.postFormAsync("获取数据中...", new GoPayPayCallback(this));
    }

    /**
     * Visible within the package. It starts a fresh thread on every call, so each call runs the
     * payment runnable once with the given pay info.
     */
    final void startPayThread(String payInfoString) {
        GoPayAlipayRunnable runnable = new GoPayAlipayRunnable(this, payInfoString);
        Thread payThread = new Thread(runnable);
        payThread.start();
    }

    private String generateOrderNo() {
        SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        String time = sdf.format(new Date());
        Random random = new Random();
        time += random.nextInt();
        return time.substring(0, 15);
    }

    /**
     * Both outcomes pass the same order id. finish() removes this screen so back navigation does
     * not return to the payment form.
     */
    void openResultPage(boolean isComplete) {
        Intent intent;
        if (isComplete) {
            intent = new Intent(this, PayCompleteActivity.class);
        } else {
            intent = new Intent(this, NoPayActivity.class);
        }
        intent.putExtra("orderId", confirmOrder.order.id);
        startActivity(intent);
        finish();
    }
}
