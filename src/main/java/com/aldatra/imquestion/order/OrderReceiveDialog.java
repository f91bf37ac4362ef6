/*
 * Shows an order with accept and reject buttons, both wired by the caller through
 * setReceiveOnClick and setRejectOnClick. loadOrder and loadOrderFromPush both fetch the order by
 * id through requestOrder, which hands the reply to an OrderDetailCallback built on this dialog.
 * bindOrder copies the question side's avatar, service details, contact and totals into the text
 * views.
 */
package com.aldatra.imquestion.order;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.item.OrderItem;
import com.aldatra.imquestion.item.PushItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLDecoder;

public class OrderReceiveDialog extends Dialog {
    private CircleImageView headImage;      //头像
    private TextView orderNameText;         //名称
    private TextView isPayText;             //未付款
    private ImageView closeImage;

    private TextView serviceNameText;       //服务名称
    private TextView servicePriceText;      //服务金额价格
    private TextView serviceNumberText;     //服务数量
    private TextView serviceAddrText;       //服务地址
    private TextView serviceUserText;       //服务人
    private TextView servicePhoneText;      //服务手机号
    private TextView totalPriceText;        //合计价格

    private Button rejectButton;            //服务拒绝
    private Button receiveButton;           //服务接单
    OrderItem order;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    Activity activity;

    public OrderReceiveDialog(Activity context, int theme) {
        super(context, R.style.TaskInfoDialog);
        // setContentView comes before initViews so the lookups find the inflated views.
        setContentView(R.layout.view_order_receive_dialog);
        this.activity = context;
        initViews();
    }

    public OrderReceiveDialog(Activity context) {
        this(context, 0);
    }

    private void initViews() {
        headImage = (CircleImageView) findViewById(R.id.iv_user_head);
        closeImage = (ImageView) findViewById(R.id.iv_close);
        orderNameText = (TextView) findViewById(R.id.tv_order_name);
        isPayText = (TextView) findViewById(R.id.tv_is_order_pay);
        serviceNameText = (TextView) findViewById(R.id.tv_service_name);
        servicePriceText = (TextView) findViewById(R.id.tv_service_price);
        serviceNumberText = (TextView) findViewById(R.id.tv_service_number);
        serviceAddrText = (TextView) findViewById(R.id.tv_service_addr);
        serviceUserText = (TextView) findViewById(R.id.tv_service_user);
        servicePhoneText = (TextView) findViewById(R.id.tv_service_phone);
        totalPriceText = (TextView) findViewById(R.id.tv_total_price);

        receiveButton = (Button) findViewById(R.id.btn_receive);
        rejectButton = (Button) findViewById(R.id.btn_reject);
    }

    /**
     * Only the id of the push's embedded order is used; a push whose order is null throws before
     * any request is made.
     */
    public void loadOrderFromPush(PushItem pushItem) {
        requestOrder(pushItem.order.id);
    }

    public void loadOrder(int orderId) {
        requestOrder(orderId);
    }

    void bindOrder(OrderItem order) {
        // All steps share one try, so the first failure logs a warning and leaves the remaining
        // views as they were. A null question or user, or a bad encoding in the name, would cause
        // such a failure.
        try {
            // Any state other than WAIT_BUYER_PAY, null included, is shown as paid.
            if ("WAIT_BUYER_PAY".equals(order.state)) {
                isPayText.setText("未付款");
            } else {
                isPayText.setText("已付款");
            }
            // Full http or https URLs load as is; any other value, null included, gets the upload
            // prefix.
            if(order.question.getUserAvatar()!= null && (order.question.getUserAvatar().contains("http://") || order.question.getUserAvatar().contains("https://"))){
                imageLoader.displayImage(order.question.getUserAvatar(), headImage);
            }else {
                imageLoader.displayImage("http://images.example/upload/" + order.question.getUserAvatar(), headImage);
            }

            serviceNameText.setText(order.question.getContent());
            servicePriceText.setText(order.price + order.getUnit());
            // Appending "" turns the count into text, because setText has an int overload that
            // treats its argument as a resource id.
            serviceNumberText.setText(order.times + "");
            serviceAddrText.setText(order.question.getAddr());
            // The true name is URL-decoded as UTF-8, so "A%20B" becomes "A B"; a null name throws
            // and ends the binding.
            serviceUserText.setText(URLDecoder.decode(order.question.user.getTrue_name(), "UTF-8"));
            servicePhoneText.setText(order.question.user.getPone());
            orderNameText.setText(order.question.user.getName());
            // The multiplication runs before the string concatenation, so price 25 and times 3 put
            // the product 75 after the currency sign, not the two numbers side by side.
            totalPriceText.setText("¥ " + order.price * order.times);
        } catch (Exception e) {
            Log.w("", "bind order error!", e);
        }
    }

    private void requestOrder(int orderId) {
        // Posts order_id to the order endpoint and shows a "fetching data" progress message while
        // the request is pending.
        ApiClient mApiClient = new ApiClient(activity, "pay/order");
        mApiClient.putParam("order_id", orderId);
        mApiClient.postFormAsync("获取数据中...", new OrderDetailCallback(this));
    }

    public void setReceiveOnClick(View.OnClickListener listener) {
        receiveButton.setOnClickListener(listener);
    }

    public void setRejectOnClick(View.OnClickListener listener) {
        rejectButton.setOnClickListener(listener);
    }

    public void setCancelOnClick(View.OnClickListener listener) {
        closeImage.setOnClickListener(listener);
    }

    @Override
    public void show() {
        // Any exception from super.show(), such as a bad window token, is logged instead of
        // thrown, and the dialog then stays hidden.
        try {
            super.show();
        } catch (Exception e) {
            Log.w("", "show dialog error!", e);
        }
    }
}
