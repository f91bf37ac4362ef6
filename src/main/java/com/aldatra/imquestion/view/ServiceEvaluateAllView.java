/*
 * Shows one owner's service reviews in a list with pull-to-refresh and load-more, sending rate 0
 * on every request. initView inflates the layout, registers this view for both RefreshLayout
 * gestures and hands dataList to the adapter. setData or setOwner must run before any request,
 * because loadComments reads activity and ownerId. Each request is an asynchronous form post whose
 * response goes to a ServiceEvaluateAllCallback built around this view.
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
import com.aldatra.imquestion.adapter.ServiceEvaluateAdapter;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.model.ServiceEvaluateModel;
import com.aldatra.imquestion.util.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

//得到全部评价列表，逻辑与不满意评价相似
public class ServiceEvaluateAllView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    /**
     * Guards the first load, so only the first setData or setOwner call picks the owner and
     * fetches. For example, setOwner(act, 42) followed by setData(act) keeps owner 42 and only
     * replaces activity.
     */
    private boolean dataLoaded;
    Activity activity;
    private int ownerId;//查看谁的信息
    private UserSession config;
    private ListView listView;
    RefreshLayout refreshLayout;
    ServiceEvaluateAdapter adapter;
    boolean refreshRequested;
    /**
     * One-based page sent with each request: the first load asks for page 1, two load-more
     * gestures then ask for 2 and 3, and a refresh goes back to 1.
     */
    int page = 1;
    List<ServiceEvaluateModel.DataEntity> dataList = new ArrayList<>();

    public ServiceEvaluateAllView(Context context) {
        super(context);
        initView();
    }

    public ServiceEvaluateAllView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ServiceEvaluateAllView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_service_evaluate_all, this);
        refreshLayout = (RefreshLayout) findViewById(R.id.ll_all_satisfy_refresh);
        listView = (ListView) findViewById(R.id.all_satisfy_listview);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new ServiceEvaluateAdapter(dataList);
        listView.setAdapter(adapter);
    }

    public void setData(Activity act) {
        activity = act;
        if (!dataLoaded) {
            config = UserSession.getInstance(act);
            // The owner defaults to the signed-in user read from UserSession.
            ownerId = config.getUserId();
            dataLoaded = true;
            loadComments(0);
        }
    }

    public void setOwner(Activity act, int ownerId) {
        activity = act;
        if (!dataLoaded) {
            this.ownerId = ownerId;
            dataLoaded = true;
            loadComments(0);
        }
    }

    public void loadComments(int rate) {
        final ApiClient ac = new ApiClient(activity, "user/find_comments");
        ac.putParam("owner_id", ownerId);
        ac.putParam("page", page);
        ac.putParam("rate", rate);
        ac.putParam("role", 0);
        ac.postFormAsync("请稍候...", new ServiceEvaluateAllCallback(this));
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent, whatever the request's outcome.
        page += 1;
        loadComments(0);
        refreshLayout.setLoading(false);
    }

    @Override
    public void onRefresh() {
        // Set before the refresh request and never cleared in this class; the fields are
        // package-private, so the callback holding this view can reach them.
        refreshRequested = true;
        page = 1;
        loadComments(0);
        // The spinner is stopped as soon as the request is queued, not when its response arrives.
        stopRefreshing();
    }
    final void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }
}
