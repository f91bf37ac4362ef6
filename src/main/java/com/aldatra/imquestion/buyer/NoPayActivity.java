/*
 * Shows an unpaid order and lets the buyer pay it by Alipay or from the account balance. onCreate
 * binds the views, reads orderId from the intent and posts pay/order with an OrderInfoCallback,
 * and showOrder fills the screen from an OrderItem. Selecting a payment row sets payType and moves
 * the green tick. pay then posts either the balance-payment request with a PayResultCallback or
 * the Alipay pay-info request with a PayMessageCallback. startAlipayThread runs an AlipayPayTask
 * on a new thread, and openNextPage ends the flow by opening the completion screen or this screen
 * again.
 */
package com.aldatra.imquestion.buyer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.item.OrderItem;
import com.aldatra.imquestion.order.OrderFlowView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NoPayActivity extends MyActivity {
    @Bind(R.id.iv_way_balance)
    ImageView ivBalance;
    @Bind(R.id.iv_way)
    ImageView ivAlipay;
    @Bind(R.id.tv_pay_price)
    TextView tv_pay_price;
    @Bind(R.id.order_flowview)//订单流程 view
            OrderFlowView orderFlowView;
    @Bind(R.id.tv_me_user_name)//用户名
            TextView tv_me_user_name;
    @Bind(R.id.tv_me_user_phone)//用户手机号
            TextView tv_me_user_phone;
    @Bind(R.id.tv_me_user_addr)//用户地址
            TextView tv_me_user_addr;
    @Bind(R.id.tv_ratingbar_number)//评论数
            TextView tv_ratingbar_number;
    @Bind(R.id.tv_receive_user_name)//服务者姓名
            TextView tv_receive_user_name;
    @Bind(R.id.tv_content)//内容
            TextView tv_content;
    @Bind(R.id.tv_price)//价钱
            TextView tv_price;
    @Bind(R.id.iv_receive_user_head)//头像
            CircleImageView iv_receive_user_head;

    @Bind(R.id.tv_service_name)//描述
            TextView tv_service_name;
    @Bind(R.id.rb_receive_user)//等级
            RatingBar rb_receive_user;
    @Bind(R.id.tv_amount_pay)//总价
            TextView tv_amount_pay;
    @Bind(R.id.tv_order_number)//订单号
            TextView tv_order_number;
    @Bind(R.id.tv_number)//数量
            TextView tv_number;
    @Bind(R.id.ll_receive_user_meesage)
    LinearLayout ll_receive_user_meesage;

    /**
     * payType 0 means Alipay and PAY_TYPE_BALANCE (1) means balance. It starts at 0, so Alipay is
     * used unless the balance row was accepted.
     */
    private static final int PAY_TYPE_BALANCE = 1;
    private int payType = 0;
    /**
     * pay and selectBalance both return without acting while this is null, so neither works until
     * an OrderItem has been stored here.
     */
    OrderItem orderItem;
    int orderId;
    @Bind(R.id.rl_alipay_way)
    RelativeLayout rlAlipay;
    @Bind(R.id.rl_balance_way)
    RelativeLayout rlBalance;
    @Bind(R.id.tv_actionbar_title)
    TextView title;

    @SuppressLint("HandlerLeak")
    Handler handler = new AlipayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_error);
        ButterKnife.bind(this);
        title.setText(getString(R.string.order_detail));
        // A missing extra gives 0, which is still sent as order_id.
        orderId = getIntent().getIntExtra("orderId", 0);
        loadOrder();
    }

    private void loadOrder() {
        ApiClient client = new ApiClient(this, "pay/order");
        client.putParam("order_id", orderId);
        client.postFormAsync("获取数据中...", new OrderInfoCallback(this));
    }

    /**
     * Fills every view from the order and expects question, answer and answer.user to be present.
     */
    void showOrder(OrderItem orderItem) {
        orderFlowView.setData(orderItem);//订单流程 view
        tv_me_user_name.setText(orderItem.question.getUserName());//用户名
        tv_me_user_phone.setText(orderItem.question.user.getPone());//用户手机号

        tv_me_user_addr.setText(orderItem.question.getAddr());//用户地址
        tv_receive_user_name.setText(orderItem.answer.getUserName());//服务者姓名
        tv_ratingbar_number.setText("(" + orderItem.answer.user.getCommentNum() + ")");//评论数
        tv_service_name.setText(orderItem.question.getContent());//服务者描述
        rb_receive_user.setRating(orderItem.answer.user.getStar());//服务者等级
        // The provider box is hidden only when the true name is exactly empty. A null name leaves
        // it visible.
        if ("".equals(orderItem.answer.user.getTrue_name())) {
            ll_receive_user_meesage.setVisibility(View.GONE);
        } else {
            ll_receive_user_meesage.setVisibility(View.VISIBLE);
        }
        tv_content.setText(orderItem.getDesc());//内容
        tv_price.setText("¥" + orderItem.price);//价格
        // The total is price times times: price 25 and times 3 give 75. The same product is shown
        // again in tv_pay_price.
        tv_amount_pay.setText("¥" + orderItem.price * orderItem.times);//总价
        tv_pay_price.setText("¥" + orderItem.price * orderItem.times);
        tv_order_number.setText("" + orderItem.trade_no);//订单号
        tv_number.setText("" + orderItem.times);//数量
        if (orderItem.answer.getUserAvatar() != null && (orderItem.answer.getUserAvatar().contains("http://")
                || orderItem.answer.getUserAvatar().contains("https://"))){
            imageLoader.displayImage(orderItem.answer.getUserAvatar(), iv_receive_user_head, displayOptions);//服务者头像
        }else {
            imageLoader.displayImage("http://cms.example/upload/" + orderItem.answer.getUserAvatar(), iv_receive_user_head, displayOptions);//服务者头像
        }

    }


    @OnClick(R.id.iv_actionbar_back)
    public void back() {
        onBackPressed();
    }



    /**
     * Dispatches on payType: 0 goes to Alipay and PAY_TYPE_BALANCE goes to balance payment.
     */
    @OnClick(R.id.btn_pay)
    public void pay() {
        if (orderItem != null) {
            if (payType == 0) {
                payWithAlipay();
            } else if (payType == PAY_TYPE_BALANCE) {
                payWithBalance();
            }
        }
    }

    @OnClick(R.id.rl_alipay_way)
    public void selectAlipay() {
        payType = 0;
        ivAlipay.setImageDrawable(getResources().
                getDrawable(R.drawable.ic_tick_green));
        ivBalance.setImageDrawable(null);
    }

    @OnClick(R.id.rl_balance_way)
    public void selectBalance() {
        if (orderItem == null) {
            return;
        }
        // Refuses the balance option when the balance is below the total. For example, a balance
        // of 50 against price 30 times 2 = 60 shows 余额不足 and leaves payType and the ticks
        // unchanged.
        if (config.getBalance() < orderItem.price * orderItem.times) {
            showError("余额不足");
        } else {
            payType = PAY_TYPE_BALANCE;
            ivAlipay.setImageDrawable(null);
            ivBalance.setImageDrawable(getResources().
                    getDrawable(R.drawable.ic_tick_green));
        }
    }

    private void payWithBalance() {
        // Sends only order_id, so no amount is passed from this screen.
        ApiClient client = new ApiClient(this, "/pay/pay_with_balance");
        client.putParam("order_id", orderId);
        client.postFormAsync("支付中...", new PayResultCallback(this));
    }

    private void payWithAlipay() {
        // Sends the question content as subject, the question desc as body, the total price as a
        // string and the trade number.
        ApiClient client = new ApiClient(this, "pay/pay_info_app");
        client.putParam("subject", orderItem.question.getContent());//商品的标题
        client.putParam("body", orderItem.question.desc);//描述
        client.putParam("price", String.valueOf(orderItem.price * orderItem.times));
        client.putParam("tradeNo", orderItem.trade_no);
        client.postFormAsync("获取数据中...", new PayMessageCallback(this));
    }

    /**
     * Runs the pay task on a new plain thread so it stays off the UI thread. The task receives
     * this activity and the pay info string.
     */
    final void startAlipayThread(final String pay_info) {
        AlipayPayTask payTask = new AlipayPayTask(this, pay_info);
        Thread payThread = new Thread(payTask);
        payThread.start();
    }

    /**
     * On success it broadcasts the wait-pay update and opens PayCompleteActivity. Otherwise it
     * starts a fresh NoPayActivity for the same orderId. finish() removes this instance in both
     * cases, so repeated attempts do not stack up.
     */
    void openNextPage(boolean isPaid) {
        Intent intent;
        if (isPaid) {
            sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_wait_pay"));
            intent = new Intent(this, PayCompleteActivity.class);
        } else {
            intent = new Intent(this, NoPayActivity.class);
        }
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }
}
