/*
 * Shows the user's own posted questions in a paged list with pull-to-refresh and load-more, and
 * acts on a chosen question when a string event arrives. loadMyQuestions posts the page number to
 * json/my_question, and MyReleaseLoadCallback receives the reply with this activity. onEvent reads
 * the chosen list position from default shared preferences under releasePos, rebuilds OrderItem,
 * AnswerItem and QuestionItem from that entry, then dispatches on the event's number. Registration
 * with EventBus happens in onCreate and ends in onDestroy.
 */
package com.aldatra.imquestion.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.MyReleaseAdapter;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.buyer.ConfirmOrderActivity;
import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.item.OrderItem;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.item.UserItem;
import com.aldatra.imquestion.model.MyReleaseModel;
import com.aldatra.imquestion.order.EvaluateDialog;
import com.aldatra.imquestion.util.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发布的
 */
public class MyReleaseActivity extends MyActivity implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_my_release)
    ListView lvMyRelease;
    @Bind(R.id.ll_refresh)
    RefreshLayout llRefresh;

    /**
     * Page number sent with each load; starts at 1, is reset to 1 by onRefresh and is raised by
     * one in onLoadMore.
     */
    int page = 1;
    /**
     * Passed to MyReleaseAdapter in initViews and indexed by the stored position in onEvent.
     */
    List<MyReleaseModel.DataEntity> releaseList = new ArrayList<>();
    MyReleaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_release);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        llRefresh.setOnLoadListener(this);
        llRefresh.setOnRefreshListener(this);
        lvMyRelease.setOnItemClickListener(new MyReleaseItemClickListener(this));
    }

    /**
     * 初始化
     */
    private void initViews() {
        toolbar.setTitle(null);
        tvTitle.setText("我发布的");
        setSupportActionBar(toolbar);
        adapter = new MyReleaseAdapter(this, releaseList);
        lvMyRelease.setAdapter(adapter);
        // The first page is requested as soon as the list and adapter are in place.
        loadMyQuestions(page);
    }

    /**
     * 加载我的问题
     */
    void loadMyQuestions(int page) {
        ApiClient client = new ApiClient(this, "json/my_question");
        client.putParam("page", page);
        client.postFormAsync("请稍候...", new MyReleaseLoadCallback(this));
    }

    /**
     * 加载更多列表
     */
    @Override
    public void onLoadMore() {
        // page goes up before the request, for example from 1 to 2. The loading flag is cleared
        // right after the request is sent, not when the reply arrives.
        page++;
        loadMyQuestions(page);
        llRefresh.setLoading(false);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Marks the request as a refresh and restarts from page 1.
        isRefresh = true;
        page = 1;
        loadMyQuestions(page);
    }

    /**
     * 停止刷新
     */
    final void stopRefreshing() {
        // Only a page-1 load comes from the first load or the pull gesture, so the spinner is
        // stopped only in that case; later pages leave it as it is.
        if (page == 1) {
            llRefresh.setRefreshing(false);
        }
    }

    boolean isRefresh;
    private OrderItem orderItem;
    private AnswerItem answerItem;
    QuestionItem questionItem;

    /**
     * An empty or null string counts as type 0; any other string must parse as an integer. A
     * missing releasePos (-1) shows an error and returns. Type 0 opens the evaluation dialog for
     * the answer's order, 1 reloads the question detail, 2 opens ConfirmOrderActivity with
     * question and answer, and 3 switches the question's state; any other number only rebuilds the
     * items.
     */
    @Subscribe
    public void onEvent(String json) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        int position = sp.getInt("releasePos", -1);
        int type = 0;
        if (!TextUtils.isEmpty(json)) {
            type = Integer.parseInt(json);
        }
        if (position == -1) {
            showMessage("操作错误");
            return;
        }
        MyReleaseModel.DataEntity entity = releaseList.get(position);
        orderItem = new OrderItem();
        orderItem.id = entity.getId();
        orderItem.create_date = entity.getCreate_time();
        orderItem.price = entity.getPrice();
        AnswerItem solve = entity.getSolve();
        // Answer and order fields are copied only when the entry has a solve; without one,
        // answerItem keeps whatever an earlier event left in it.
        if (solve != null) {
            orderItem.question_id = solve.question_id;
            if (solve.order != null) {
                orderItem.state = solve.order.state;
                orderItem.times = solve.order.times;
            }
            UserItem answerer = new UserItem();
            answerer.avatar = solve.user.getAvatar();
            answerer.name = solve.user.getName();
            answerer.phone = solve.user.phone;
            answerer.commentNum = String.valueOf(solve.user.getCommentNum());
            answerer.star = solve.user.getStar();

            answerItem = new AnswerItem();
            answerItem.addr = solve.addr;
            answerItem.content = solve.content;
            answerItem.create_time = solve.create_time;
            answerItem.id = solve.id;
            answerItem.user = answerer;
            answerItem.price = solve.price;

            orderItem.answer = answerItem;
        }
        UserItem user = new UserItem();
        user.avatar = entity.getUser().getAvatar();
        user.name = entity.getUser().getName();
        user.phone = entity.getUser().phone;
        user.commentNum = String.valueOf(entity.getUser().getCommentNum());
        user.star = entity.getUser().getStar();

        questionItem = new QuestionItem();
        questionItem.addr = entity.getAddr();
        questionItem.content = entity.getContent();
        questionItem.create_time = entity.getCreate_time();
        questionItem.id = entity.getId();
        questionItem.is_open = entity.getIs_open();
        questionItem.key_word_id = entity.getKey_word_id();
        questionItem.price = entity.getPrice();
        questionItem.user = user;
        orderItem.question = questionItem;

        Intent intent;
        switch (type) {
            case 0:
                showOrderDialog(entity.getSolve().order.id);
                break;
            case 1:
                loadQuestionDetail(questionItem.id, position);
                break;
            case 2:
                intent = new Intent(this, ConfirmOrderActivity.class);
                intent.putExtra("question", questionItem);
                intent.putExtra("answer", answerItem);
                startActivity(intent);
                break;
            case 3:
                switchQuestionState(questionItem.id, position);
                break;
        }
    }


    private void loadQuestionDetail(int questionId, int position) {
        ApiClient client = new ApiClient(this, "json/question_detail");
        client.putParam("question_id", questionId);

        client.sendPost(new MyReleaseRefreshCallback(this, position));
    }

    private void switchQuestionState(int questionId, int position) {
        ApiClient client = new ApiClient(this, "json/question_detail_switch");
        client.putParam("question_id", questionId);
        client.postFormAsync("关闭中...", new MyReleaseCloseCallback(this, position));
    }

    private void showOrderDialog(int orderId) {
        // The dialog loads the order itself by id; its confirm and cancel listeners each receive
        // this same dialog instance along with the activity.
        final EvaluateDialog evaluateDialog = new EvaluateDialog(this);
        evaluateDialog.loadAnswerOrder(orderId);
        evaluateDialog.setOnClick(new AddCommentClickListener(this, evaluateDialog));
        evaluateDialog.setCancelOnClick(new CommentDialogDismissListener(this, evaluateDialog));
        evaluateDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
