/*
 * Shows one order's details and lets the user act on it: confirm completion, open the related
 * demand, chat or dial the other party. onCreate reads the order id and role type from the intent
 * and calls loadOrder, which fetches the order asynchronously; fillOrder then writes it into the
 * bound views and, for type 2, looks up a stored push item. The type chooses the counterpart: type
 * 1 talks to the answer's user, any other type to the question's user. While the activity is
 * resumed, a receiver reloads the order whenever the order broadcast arrives.
 */
package com.aldatra.imquestion.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.database.QuestionDbHelper;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.LogUtils;
import com.zalvotia.utils.StringUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.buyer.DemandDetailActivity;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.OrderItem;
import com.aldatra.imquestion.item.PushItem;
import com.aldatra.imquestion.rong.PushReceiver;
import com.aldatra.imquestion.seller.DemandSellerDetailActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class OrderDetailActivity extends MyActivity {


    @Bind(R.id.tv_actionbar_title) TextView title;

    @Bind(R.id.order_flowview) OrderFlowView orderFlowView;

    @Bind(R.id.tv_me_user_name) TextView tv_me_user_name;
    @Bind(R.id.tv_me_user_phone) TextView tv_me_user_phone;
    @Bind(R.id.tv_me_user_addr) TextView tv_me_user_addr;

    @Bind(R.id.tv_receive_user_name) TextView tv_receive_user_name;
    @Bind(R.id.tv_ratingbar_number) TextView tv_ratingbar_number;
    @Bind(R.id.tv_service_name) TextView tv_service_name;
    @Bind(R.id.tv_price) TextView tv_price;
    @Bind(R.id.tv_number) TextView tv_number;

    @Bind(R.id.tv_content) TextView tv_content;
    @Bind(R.id.rb_receive_user) RatingBar rb_receive_user;
    @Bind(R.id.ll_receive_user_meesage) LinearLayout ll_receive_user_meesage;
    @Bind(R.id.iv_receive_user_head) CircleImageView iv_receive_user_head;
    @Bind(R.id.tv_pay_price)TextView tv_pay_price;
    @Bind(R.id.tv_order_number)TextView tv_order_number;
    @Bind(R.id.tv_directmessage_sellerorbuyer)TextView tv_directmessage_sellerorbuyer;
    @Bind(R.id.tv_call_sellerorbuyer)TextView tv_call_sellerorbuyer;
    @Bind(R.id.ll_confirm_finish)LinearLayout ll_confirm_finish;
    @Bind(R.id.tv_order_confrim)TextView tv_order_confrim;
    @Bind(R.id.tv_xinyong)TextView tv_xinyong;
    @Bind(R.id.ll_credit_good)LinearLayout ll_credit_good;
    @Bind(R.id.ll_certification)LinearLayout ll_certification;
    /**
     * Filled in by fillOrder, so it stays null until the first load completes.
     */
    private QuestionDbHelper pushStore;
    /**
     * Defaults to 0 when the intent carries no "orderId" extra.
     */
    private int orderId;
    private int orderType;
    /**
     * Created with the activity and reused for every register/unregister pair in onResume and
     * onPause.
     */
    OrderUpdateReceiver orderReceiver= new OrderUpdateReceiver();
    /**
     * Set only by fillOrder when the type is 2; demandDetail uses its presence to decide whether
     * to open the seller-side demand page.
     */
    private PushItem pushItem;
    /**
     * The click handlers dereference this object and its question/answer, so they assume it is set
     * before the user taps them.
     */
    OrderItem orderItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        title.setText(getString(R.string.order_detail));

        // The push receiver is reset before the order is fetched.
        PushReceiver.getInstance(this).reset();

        orderId = getIntent().getIntExtra("orderId",0);
        // -1 marks a missing "type" extra, which shows an error toast and leaves the screen
        // without loading anything.
        orderType = getIntent().getIntExtra("type",-1);
        if(orderType == -1){
            showToast("类型错误");
            onBackPressed();
        }else{
            loadOrder();
        }
    }



    /**
     * 获取订单数据
     */
    final void loadOrder() {
        // The request runs asynchronously with the given progress text, so fillOrder runs later
        // from the callback rather than before onCreate returns.
        ApiClient client = new ApiClient(this, "pay/order");

        client.putParam("order_id", orderId);

        client.postFormAsync("获取数据中...", new OrderLoadCallback(this));
    }

    void fillOrder(OrderItem item){

        orderFlowView.setData(item);

        tv_me_user_name.setText(item.question.getUserName());
        tv_me_user_phone.setText(item.question.user.getPone());
        tv_me_user_addr.setText(item.question.getAddr());

        tv_receive_user_name.setText(item.answer.getUserName());
        tv_ratingbar_number.setText("("+item.answer.user.getCommentNum()+")");

        tv_service_name.setText(item.question.getContent());
        rb_receive_user.setRating(item.answer.user.getStar());

        if ("".equals( item.answer.user.getTrue_name())) {
            ll_receive_user_meesage.setVisibility(View.GONE);
        } else {
            ll_receive_user_meesage.setVisibility(View.VISIBLE);
        }

        tv_price.setText("¥" + item.price);
        // The paid total is price times count, so price 30 with times 2 shows "¥60".
        tv_pay_price.setText("¥"+(item.price*item.times));
        tv_number.setText(item.times+"");
        tv_order_number.setText(item.trade_no + "");

        tv_content.setText(item.getDesc());

        // Avatars that already hold an absolute http or https URL load as-is; anything else, such
        // as "a.png", gets the upload base path prepended, and a null avatar takes that path too.
        if (item.answer.getUserAvatar() != null && (item.answer.getUserAvatar().contains("http://") || item.answer.getUserAvatar().contains("https://"))) {
            imageLoader.displayImage(item.answer.getUserAvatar(), iv_receive_user_head, displayOptions);
        } else {
            imageLoader.displayImage("http://cms.service.example/upload/" + item.answer.getUserAvatar(), iv_receive_user_head, displayOptions);
        }

        // A null or empty true name hides the certification and credit rows.
        if (item.answer.user.getTrue_name() == null || item.answer.user.getTrue_name().equals("")) {
            ll_certification.setVisibility(View.INVISIBLE);
            ll_credit_good.setVisibility(View.INVISIBLE);
        } else {
            ll_certification.setVisibility(View.VISIBLE);
            ll_credit_good.setVisibility(View.VISIBLE);
            tv_xinyong.setText(StringUtils.formatCreditGrade(this, item.answer.user.zmscore));
        }

        pushStore = QuestionDbHelper.getInstance(this);

        // The role type picks the buyer-facing or seller-facing labels and the confirm row colour.
        if(orderType == 2) { //按钮
           pushItem = pushStore.findPushItemByQuestion(String.valueOf(item.question_id));

            tv_directmessage_sellerorbuyer.setText("私信买家");
            tv_call_sellerorbuyer.setText("联系买家");
            ll_confirm_finish.setBackgroundColor(getResources().getColor(R.color.primary));
        }else{
            tv_directmessage_sellerorbuyer.setText("私信卖家");
            tv_call_sellerorbuyer.setText("联系卖家");
            ll_confirm_finish.setBackgroundColor(getResources().getColor(R.color.red));
        }
        // This check runs after the role colours so that, in any state other than
        // TRADE_SELLER_ACCEPT, it overrides them with a white row and grey text to show the action
        // is not available.
        if(!"TRADE_SELLER_ACCEPT".equals(item.state)){
            ll_confirm_finish.setBackgroundColor(getResources().getColor(R.color.white));
            tv_order_confrim.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }

    @OnClick(R.id.iv_actionbar_back)
    public void back(){
        onBackPressed();
    }

    @OnClick(R.id.ll_confirm_finish)
    public void confirmFinish(){
        // Only a type other than 2 can confirm; for type 2 a tap does nothing.
        if(orderType != 2){
            //确认结单
            if("WAIT_BUYER_PAY".equals(orderItem.state) ||
               "TRADE_SUCCESS".equals(orderItem.state)) {
                // Unpaid and finished orders both get the "not accepted yet" toast, and any other
                // state besides TRADE_SELLER_ACCEPT is ignored silently.
                showToast("订单还没有接单");
            } else if("TRADE_SELLER_ACCEPT".equals(orderItem.state)) {
                ApiClient client = new ApiClient(this, "pay/service_ok");

                client.putParam("order_id", orderId);

                client.postFormAsync("确认完成中...", new OrderUpdateCallback(this));
            }
        }
    }

    /**
     * 显示对话框
     */
    final void showOrderDialog() {
        // The submit and cancel listeners receive both the activity and the dialog, and the dialog
        // is bound to the current orderItem, so orderItem must be set before this is called.
        EvaluateDialog dialog = new EvaluateDialog(this);
        dialog.bindOrder(orderItem);
        dialog.setOnClick(new EvaluateSubmitClickListener(this, dialog));
        dialog.setCancelOnClick(new EvaluateCancelClickListener(this, dialog));
        dialog.show();
    }


    @OnClick(R.id.ll_demand_detail)
    public void demandDetail(){
        // For the seller-side page the push item must have been found in fillOrder; otherwise the
        // tap opens nothing.
        if(orderType == 1){
            Intent goDetail = new Intent(this,DemandDetailActivity.class);
            goDetail.putExtra("item", orderItem.question);
            startActivity(goDetail);
        }else{
            if (pushItem != null) {
                Intent intent = new Intent(this, DemandSellerDetailActivity.class);
                intent.putExtra("item", orderItem.question);
                startActivity(intent);
            }
        }
    }



    @OnClick(R.id.ll_directmessage_seller)
    public void directmessageSeller() {
        if(orderType == 1){
            // Each branch installs a different user info provider and sets the current user before
            // opening the chat, so messages carry the sender's name and avatar.
            if (RongIM.getInstance() != null) {
                RongIM.setUserInfoProvider(new SellerUserInfoProvider(this), true);
                UserSession session = UserSession.getInstance(this);
                // The avatar follows the same rule as in fillOrder: absolute URLs are used
                // directly, anything else is prefixed with the upload base path.
                if (session.getUser().getAvatar() != null && (session.getUser().getAvatar().contains("http://") || session.getUser().getAvatar().contains("https://"))) {
                    RongIM.getInstance().setCurrentUserInfo(
                            new UserInfo(String.valueOf(session.getUserId()), session.getUser().name, Uri.parse(session.getUser().getAvatar())));
                } else {
                    RongIM.getInstance().setCurrentUserInfo(
                            new UserInfo(String.valueOf(session.getUserId()), session.getUser().name, Uri.parse("http://cms.service.example/upload/" + session.getUser().getAvatar())));
                }

                RongIM.getInstance().setMessageAttachedUserInfo(true);

                // Type 1 chats with the answer's user; the other branch chats with the question's
                // user.
                RongIM.getInstance().startPrivateChat(this, orderItem.answer.getUserId() + "", orderItem.answer.getUserName());

            }
        }else{
            if (RongIM.getInstance() != null) {
                RongIM.setUserInfoProvider(new QuestionUserInfoProvider(this), true);

                UserSession session = UserSession.getInstance(this);
                if (session.getUser().getAvatar() != null && (session.getUser().getAvatar().contains("http://") || session.getUser().getAvatar().contains("https://"))) {
                    RongIM.getInstance().setCurrentUserInfo(
                            new UserInfo(String.valueOf(session.getUserId()), session.getUser().getName(), Uri.parse(session.getUser().getAvatar())));
                } else {
                    RongIM.getInstance().setCurrentUserInfo(
                            new UserInfo(String.valueOf(session.getUserId()), session.getUser().getName(), Uri.parse("http://cms.service.example/upload/" + session.getUser().getAvatar())));
                }

                RongIM.getInstance().setMessageAttachedUserInfo(true);

                RongIM.getInstance().startPrivateChat(this, orderItem.question.getUserId() + "", orderItem.question.getUserName());
           }
        }
    }
    @OnClick(R.id.ll_call_seller)
    public void callSeller() {

        if(orderType == 1){
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderItem.answer.user.getPone()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else{

            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderItem.question.user.getPone()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Registering here and unregistering in onPause keeps the receiver active only while the
     * screen is in the foreground, and keeps the two calls paired so unregisterReceiver never runs
     * on a receiver that isn't registered.
     */
    @Override
    public void onResume() {
        super.onResume();

        LogUtils.log("register receiver");

        // 监听订单广播
        IntentFilter filter= new IntentFilter();
        filter.addAction("com.aldatra.imquestion.broadcast_order_sellser_receive");
        registerReceiver(orderReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtils.log("unregister receiver");
        // The current question in config is cleared each time the screen leaves the foreground.
        config.setCurrentQuestion(null);
        unregisterReceiver(orderReceiver);
    }

    /**
     * As an inner class it calls the enclosing activity's loadOrder, so a matching broadcast
     * refetches the order and refreshes every view through fillOrder.
     */
    class OrderUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.log("demand detail head onReceive " + intent.getAction());

            // The filter registered in onResume already limits this receiver to this action; the
            // check matches the same string before reloading.
            if ("com.aldatra.imquestion.broadcast_order_sellser_receive".equals( intent.getAction())) {
                // 重新获取订单数据
                loadOrder();
            }
        }
    }
}
