/*
 * Confirms a completed payment. onCreate reads orderId and posts pay/order with a
 * PayCompleteInfoCallback. showOrder fills in the trade number, provider, service, quantity,
 * avatar, rating and verification badges. The buttons either go back, trim the back stack to
 * DemandDetailActivity and go back, or open OrderDetailActivity for the same order and finish.
 */
package com.aldatra.imquestion.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.conf.MyApplication;
import com.aldatra.imquestion.item.OrderItem;
import com.aldatra.imquestion.order.OrderDetailActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class PayCompleteActivity extends MyActivity {

    private int orderId;
    @Bind(R.id.tv_complete_order_number)//订单号
            TextView tv_complete_order_number;
    @Bind(R.id.tv_service_user_name)//服务者姓名
            TextView tv_service_user_name;

    @Bind(R.id.rating_me_service)//我对服务的等级
            RatingBar rating_me_service;
    @Bind(R.id.tv_service_name)//我的服务
            TextView tv_service_name;
    @Bind(R.id.tv_service_degree)//服务者的度数
            TextView tv_service_degree;
    @Bind(R.id.tv_actionbar_title)//标题
            TextView title;

    @Bind(R.id.iv_true_name)
    ImageView iv_true_name;
    @Bind(R.id.iv_zhima)
    ImageView iv_zhima;

    @Bind(R.id.iv_service_head)//服务者头像
            CircleImageView iv_service_head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_complete);
        ButterKnife.bind(this);
        title.setText(getString(R.string.pay_success));
        // The id is kept in a field because orderDetail forwards it. A missing extra gives 0.
        orderId = getIntent().getIntExtra("orderId", 0);
        loadOrder();
    }

    private void loadOrder() {
        ApiClient client = new ApiClient(this, "pay/order");
        client.putParam("order_id", orderId);
        client.postFormAsync("获取数据中...", new PayCompleteInfoCallback(this));
    }

    void showOrder(OrderItem orderItem) {
        tv_complete_order_number.setText(""+orderItem.trade_no);//订单号
        tv_service_user_name.setText(""+orderItem.answer.getUserName());//服务者姓名
        tv_service_name.setText(""+orderItem.question.getContent());//我的服务
        // Shows the quantity and unit after a slash: times 2 with unit 次 gives /2次.
        tv_service_degree.setText("/"+orderItem.times+orderItem.getUnit());//服务者的度数

        if (orderItem.answer.getUserAvatar() != null && (orderItem.answer.getUserAvatar().contains("http://") || orderItem.answer.getUserAvatar().contains("https://"))){
            imageLoader.displayImage(orderItem.answer.getUserAvatar(), iv_service_head, displayOptions);//服务者头像
        }else {
            imageLoader.displayImage("http://cms.example/upload/" + orderItem.answer.getUserAvatar(), iv_service_head, displayOptions);//服务者头像
        }

        rating_me_service.setRating(orderItem.answer.user.getStar());// 服务的等级
        // Both badges hide only when the true name is exactly empty. A null name keeps them
        // visible.
        if ("".equals(orderItem.answer.user.getTrue_name())){
            iv_true_name.setVisibility(View.GONE);
            iv_zhima.setVisibility(View.GONE);
        }else {
            iv_true_name.setVisibility(View.VISIBLE);
            iv_zhima.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.iv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    /**
     * Calls the application's clearBackStackTo with DemandDetailActivity first, and then
     * onBackPressed leaves this screen.
     */
    @OnClick(R.id.btn_back_home)
    public void backHome() {
        ((MyApplication) getApplication()).clearBackStackTo(DemandDetailActivity.class);
        onBackPressed();
    }

    @OnClick(R.id.btn_order_detail)
    public void orderDetail() {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        // type is fixed at 1 on this path. finish() keeps this confirmation screen off the back
        // stack.
        intent.putExtra("type",1);
        startActivity(intent);
        finish();
    }
}
