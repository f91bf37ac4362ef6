/*
 * Shows one question's detail to the seller. The list has a header for the question, a footer
 * whose message depends on the push count, and answers loaded page by page from json/answer_list.
 * The question comes from the "item" extra or, failing that, is fetched by "questionId"; with
 * neither, the screen finishes. The order bar is hidden when the question is answered, already has
 * an order state, is opened in rush mode or is loaded by id; otherwise the detail is refreshed
 * from the server. While resumed, it stores the question as current in config and listens for
 * broadcasts that reload answers, the header or the unread badge.
 */
package com.aldatra.imquestion.seller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.LogUtils;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.activity.MeMessageActivity;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.buyer.HeadDemandView;
import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.item.KeyWordItem;
import com.aldatra.imquestion.item.PushItem;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.rong.PushReceiver;
import com.aldatra.imquestion.util.IMMessageNotifier;
import com.aldatra.imquestion.util.RefreshLayout;

import app.database.QuestionDbHelper;

import java.util.ArrayList;
import java.util.List;

public class DemandSellerDetailActivity extends MyActivity implements
        SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    /**
     * Stays null when the screen is opened by id. loadAnswers and refreshQuestionDetail do nothing
     * while it is null.
     */
    QuestionItem question;
    AnswerListAdapter adapter;
    FooterSellerDemandView footerView;
    HeadDemandView headView;
    PushItem pushItem;
    @Bind(R.id.detail_listview)
    ListView listView;

    List<AnswerItem> answers = new ArrayList<AnswerItem>();
    /**
     * Answer page number starting at 1. onRefresh and the answer broadcast reset it, and
     * onLoadMore increments it.
     */
    int page = 1;

    UpdateReceiver updateReceiver = new UpdateReceiver();
    @Bind(R.id.tv_actionbar_title)
    TextView title;
    @Bind(R.id.ll_receive_order)
    LinearLayout llReceiveOrder;
    @Bind(R.id.rl_sixin)
    RelativeLayout rl_sixin;
    @Bind(R.id.tv_unread)
    TextView tv_unread;
    @Bind(R.id.rl_refresh)
    RefreshLayout refreshLayout;
    /**
     * Set by onRefresh and cleared by loadAnswers when there is no question.
     */
    boolean isRefreshing;
    private boolean isRush;
    QuestionDbHelper messageManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_demand_detail);
        ButterKnife.bind(this);
        title.setText("需求详情");
        rl_sixin.setVisibility(View.VISIBLE);
        // Clears the shared push counter and sender list when this screen opens.
        PushReceiver.getInstance(this)
                .reset();
        messageManager = QuestionDbHelper.getInstance(this);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        question = (QuestionItem)
                getIntent()
                        .getSerializableExtra("item");
        String questionId = getIntent()
                .getStringExtra("questionId");
        isRush = getIntent()
                .getBooleanExtra("isRush", false);
        headView = new HeadDemandView(this);
        footerView = new FooterSellerDemandView(this);
        adapter = new AnswerListAdapter(this, answers, question, 0);
        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        listView.addHeaderView(headView);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        if (question == null) {
            if (questionId != null) {
                llReceiveOrder.setVisibility(View.GONE);
                loadQuestionDetail(questionId);
            } else {
                finish();
            }
        } else {
            headView.setData(question, config, getSupportFragmentManager(), 0);
            footerView.setData(question);
            loadAnswers();
            // A failed push lookup is only logged and leaves the bar as it is.
            try {
                //根据是否已经被认领来确定底部的按钮
                if (question.is_answered == 1){

                    llReceiveOrder.setVisibility(View.GONE);
                }
                pushItem = messageManager.findPushItemByQuestion(
                        String.valueOf(question.id));
                if (pushItem != null) {
                    // The bar is also hidden when a stored push for this question reports it as
                    // answered.
                    if (pushItem.question.is_answer) {
                        llReceiveOrder.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                Log.e("DemandSellerDetail", "pushItem error", e);
            }
            if (question.getOrderState() != null || isRush) {
                llReceiveOrder.setVisibility(View.GONE);
            }
            // Fresh detail is only fetched while the order bar is still offered.
            if (llReceiveOrder.getVisibility() == View.VISIBLE) {
                refreshQuestionDetail();
            }
        }
    }


    private void updateUnreadCount() {

        int count = config.getUnreadMessageCount();
        // A count of 150 shows "99+". A count of 0 sets "0" but hides it with INVISIBLE, which
        // keeps the badge's space in the layout.
        tv_unread.setText(count > 99 ? "99+" : (count + ""));
        tv_unread.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.rl_sixin)
    public void sixin() {

        openActivity(MeMessageActivity.class);
    }

    private void loadQuestionDetail(String questionId) {
        ApiClient client = new ApiClient(this, "json/question_detail");
        client.putParam("question_id", questionId);
        client.postFormAsync("获取数据中...", new QuestionPushCallback(this));
    }

    final void loadAnswers() {
        // Without a question, the refresh spinner is stopped so it does not spin forever.
        if (question == null) {
            isRefreshing = false;
            refreshLayout.setRefreshing(false);
            return;
        }
        ApiClient client = new ApiClient(this, "json/answer_list");
        client.putParam("question_id", question.id);
        client.putParam("page", page);
        client.postFormAsync("获取数据中...", new AnswerListCallback(this));
    }

    @OnClick(R.id.iv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.btn_qiangdan)
    public void qiangdan() {
        // A closed question only gets a toast. An unknown keyword id returns silently, and a
        // missing desc or pics is sent as an empty string.
        if (!question.isOpen()) {
            showToast("需求已关闭");
            return;
        }
        KeyWordItem keyWord = config.findKeyWordById(question.key_word_id);
        if (keyWord == null) {
            return;
        }
        ApiClient client = new ApiClient(this, "json/add_answer");
        if (keyWord.desc == null) {
            client.putParam("content", "");
        } else {
            client.putParam("content", keyWord.desc);
        }
        client.putParam("question_id", question.id);
        client.putParam("user_id", config.getUserId());
        client.putParam("addr", config.getAddr());
        client.putParam("lat", config.getLatitude());
        client.putParam("lon", config.getLongitude());
        if (keyWord.pics == null) {
            client.putParam("images", "");
        } else {
            client.putParam("images", keyWord.pics);
        }
        client.putParam("addr_info", "");
        client.postFormAsync("正在提交...", new ReceiveOrderCallback(this));
    }

    @OnClick(R.id.btn_abandon)
    public void abandon() {
        onBackPressed();
    }

    @Override
    public void onLoadMore() {
        // Loading is cleared as soon as the request is sent, not when the response arrives.
        page++;
        loadAnswers();
        refreshLayout.setLoading(false);
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        page = 1;
        loadAnswers();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log("register receiver");
        // Paired with the clear in onPause, so the question counts as current only while this
        // screen is resumed.
        config.setCurrentQuestion(question);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.aldatra.imquestion.broadcast_update_seller_answer");
        filter.addAction("com.aldatra.imquestion.broadcast_update_seller_head");
        filter.addAction("com.aldatra.imquestion.broadcast_update_demand_seller_sixin_ui");
        // Registered here and unregistered in onPause, so each unregister has a matching
        // registration.
        registerReceiver(updateReceiver, filter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        updateUnreadCount();

        // The iLive SDK is set up only when it has no AV context yet, so reopening the screen does
        // not set it up again.
        if (ILiveSDK.getInstance().getAVContext() == null) {
            TIMManager.getInstance().disableBeaconReport();
            ILiveSDK.getInstance().initSdk(this, 1400023496, 10165);
            ILVLiveConfig liveConfig = new ILVLiveConfig();
            liveConfig.messageListener(IMMessageNotifier.getInstance());
            ILVLiveManager.getInstance().init(liveConfig);
        }
        // Login is skipped once iLive is logged in.
        if (!config.iliveLoggedIn) {
            loginILive(config.getString("sig"));
        }
    }

    private void loginILive(String sig) {

        ILiveLoginManager.getInstance()
                .iLiveLogin(String.valueOf(config.getUserId()), sig, new LiveCallback(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.log("unregister receiver");
        config.setCurrentQuestion((QuestionItem) null);
        unregisterReceiver(updateReceiver);
    }

    final void refreshQuestionDetail() {
        if (question == null) {
            return;
        }
        ApiClient client = new ApiClient(this, "json/question_detail");
        client.putParam("question_id", question.id);
        client.sendPost(new QuestionRefreshCallback(this));
    }

    /**
     * The answer broadcast clears the list, turns load-more off and reloads from page 1. The head
     * broadcast refetches the question detail, and the sixin broadcast updates the badge.
     */
    class UpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.log("demand detail head onReceive " + intent.getAction());
            if ("com.aldatra.imquestion.broadcast_update_seller_answer"
                    .equals(intent.getAction())) {
                answers.clear();
                refreshLayout.setIsLoadMore(false);
                page = 1;
                loadAnswers();
            } else if ("com.aldatra.imquestion.broadcast_update_seller_head"
                    .equals(intent.getAction())) {
                refreshQuestionDetail();
            } else if ("com.aldatra.imquestion.broadcast_update_demand_seller_sixin_ui"
                    .equals(intent.getAction())) {
                updateUnreadCount();
            }
        }
    }

}
