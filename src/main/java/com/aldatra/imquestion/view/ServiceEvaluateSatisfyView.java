/*
 * Fetches and lists the reviews an owner received with rate 1. RefreshLayout reloads from the
 * first page on a pull and fetches the next page when more is requested. The list shows dataList
 * through a ServiceEvaluateSatisfyAdapter that initView wires up in every constructor. Requests
 * need activity and ownerId, so setData (current user from UserSession) or setOwner (explicit id)
 * has to be called first. Each request posts asynchronously and hands its result to a
 * ServiceEvaluateSatisfyCallback tied to this view.
 */
package com.aldatra.imquestion.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.ServiceEvaluateSatisfyAdapter;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.model.ServiceEvaluateModel;
import com.aldatra.imquestion.util.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

//得到客户对自己的满意评价列表
public class ServiceEvaluateSatisfyView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private boolean dataLoaded;
    Activity activity;
    private int ownerId;//查看谁的信息
    private UserSession config;
    private ListView listView;
    RefreshLayout refreshLayout;
    ServiceEvaluateSatisfyAdapter adapter;
    /**
     * Raised by onRefresh before its request and never reset here. Being package-private, it can
     * be read by the callback that holds this view.
     */
    boolean refreshRequested;
    /**
     * Starts at 1, grows by one on each load-more (1, 2, 3...) and returns to 1 on refresh.
     */
    int page = 1;
    List<ServiceEvaluateModel.DataEntity> dataList = new ArrayList<>();

    public ServiceEvaluateSatisfyView(Context context) {
        super(context);
        initView();
    }

    public ServiceEvaluateSatisfyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ServiceEvaluateSatisfyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_service_evaluate_satisfy, this);
        refreshLayout = (RefreshLayout) findViewById(R.id.ll_satisfy_refresh);
        listView = (ListView) findViewById(R.id.satisfy_listview);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new ServiceEvaluateSatisfyAdapter(dataList);
        listView.setAdapter(adapter);
    }

    public void setData(Activity act) {
        activity = act;
        // Repeated calls, for example from a screen that calls setData again, only replace
        // activity and do not fetch again.
        if (!dataLoaded) {
            config = UserSession.getInstance(act);
            ownerId = config.getUserId();
            dataLoaded = true;
            loadComments(1);
        }
    }
    public void setOwner(Activity act, int ownerId) {
        activity = act;
        if (!dataLoaded) {
            this.ownerId = ownerId;
            dataLoaded = true;
            loadComments(1);
        }
    }

    /**
     * 获取满意评价
     * @param rate
     */
    public void loadComments(int rate) {
        final ApiClient ac = new ApiClient(activity, "user/find_comments");
        ac.putParam("owner_id", ownerId);
        ac.putParam("page", page);
        ac.putParam("rate", rate);
        // role 0 is sent by all three review views alike; only rate differs among them.
        ac.putParam("role", 0);
        ac.postFormAsync("请稍候...", new ServiceEvaluateSatisfyCallback(this));
    }


    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        page += 1;
        loadComments(1);
        // Clears the loading state as soon as the next page is requested, not when it arrives.
        refreshLayout.setLoading(false);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        refreshRequested = true;
        page = 1;
        loadComments(1);
        stopRefreshing();
    }
    final void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }
}
