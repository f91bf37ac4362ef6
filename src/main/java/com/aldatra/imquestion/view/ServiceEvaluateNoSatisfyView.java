/*
 * Lists one owner's reviews fetched with rate -1, paging through them with the RefreshLayout's
 * pull-to-refresh and load-more gestures. Construction inflates the layout, binds the list to an
 * adapter over dataList and registers this view as both gesture listeners. Nothing is requested
 * until setData or setOwner supplies the Activity that ApiClient needs and the owner id. The
 * response to each form post goes to a ServiceEvaluateNoSatisfyCallback constructed with this
 * view.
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
import com.aldatra.imquestion.adapter.ServiceEvaluateNoSatisfyAdapter;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.model.ServiceEvaluateModel;
import com.aldatra.imquestion.util.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

//得到不满意评价列表，逻辑与满意评价相似
public class ServiceEvaluateNoSatisfyView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    /**
     * After the first setData or setOwner call, later calls only store the Activity, so the owner
     * id stays fixed for the life of this view.
     */
    private boolean dataLoaded;
    Activity activity;
    private int ownerId;//查看谁的信息
    private UserSession config;
    private ListView listView;
    RefreshLayout refreshLayout;
    ServiceEvaluateNoSatisfyAdapter adapter;
    boolean refreshRequested;
    /**
     * Current page, starting at 1. Load-more adds one before fetching and refresh resets it, so
     * after two load-mores and a refresh the next request carries page 1 again.
     */
    int page = 1;
    List<ServiceEvaluateModel.DataEntity> dataList = new ArrayList<>();

    public ServiceEvaluateNoSatisfyView(Context context) {
        super(context);
        initView();
    }

    public ServiceEvaluateNoSatisfyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ServiceEvaluateNoSatisfyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_service_evaluate_no_satisfy, this);
        refreshLayout = (RefreshLayout) findViewById(R.id.ll_no_satisfy_refresh);
        listView = (ListView) findViewById(R.id.no_satisfy_listview);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);

        adapter = new ServiceEvaluateNoSatisfyAdapter(dataList);
        listView.setAdapter(adapter);
    }

    /**
     * 填充数据
     * @param act
     */
    public void setData(Activity act) {
        activity = act;
        if (!dataLoaded) {
            config = UserSession.getInstance(act);
            // setOwner skips UserSession, so when only setOwner is called, config stays null.
            ownerId = config.getUserId();
            dataLoaded = true;
            loadComments(-1);
        }
    }
    public void setOwner(Activity act, int ownerId) {
        activity = act;
        if (!dataLoaded) {
            this.ownerId = ownerId;
            dataLoaded = true;
            loadComments(-1);
        }
    }

    /**
     * 加载评论
     * @param rate：-1为不满意，1为满意，0为全部
     */
    public void loadComments(int rate) {
        final ApiClient ac = new ApiClient(activity, "user/find_comments");
        // Parameters are read at call time, so the page sent is whatever onLoadMore or onRefresh
        // has just set.
        ac.putParam("owner_id", ownerId);
        ac.putParam("page", page);
        ac.putParam("rate", rate);
        ac.putParam("role", 0);
        ac.postFormAsync("请稍候...", new ServiceEvaluateNoSatisfyCallback(this));
    }


    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        page += 1;
        loadComments(-1);
        // The loading indicator is cleared right after the request is queued, before any response.
        refreshLayout.setLoading(false);
    }

    /**
     * 监听进行刷新
     */
    @Override
    public void onRefresh() {
        refreshRequested = true;
        page = 1;
        loadComments(-1);
        stopRefreshing();
    }
    final void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }
}
