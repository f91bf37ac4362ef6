/*
 * Shows a pull-to-refresh, load-more list of answer items requested page by page from
 * json/user_answer, filtered to the state TRADE_BUYER_CHECK_OK. Each constructor inflates the
 * layout and attaches the adapter, but no request is sent until setData supplies the Activity that
 * ApiClient is built with. onRefresh resets the page to 1 and onLoadMore moves to the next page.
 * Both hand the response to a callback object created around this view.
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
import com.aldatra.imquestion.adapter.OrderAdapter;
import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.util.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyOrderView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    /**
     * Page sent with the next request: 1 for the first page, raised by onLoadMore and reset by
     * onRefresh.
     */
    private int page = 1;
    private Activity activity;
    private boolean loaded;
    RefreshLayout refreshLayout;
    private ListView listView;
    OrderAdapter adapter;
    /**
     * The adapter is built over this list; it and the package-visible fields beside it can be
     * reached by same-package helpers that are given this view.
     */
    List<AnswerItem> items = new ArrayList<>();
    /**
     * Set by onRefresh to mark that the pending request started as a refresh.
     */
    boolean refreshing;
    public MyOrderView(Context context) {
        super(context);
        initView();
    }

    public MyOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_my_order, this);
        refreshLayout = (RefreshLayout) findViewById(R.id.ll_order_refresh);
        listView = (ListView) findViewById(R.id.order_listview);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new OrderAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyOrderItemClickListener(this));
    }

    public void setData(Activity activity) {
        this.activity = activity;
        // The loaded guard makes only the first call fetch page 1; later calls just replace the
        // Activity, so showing the view again does not refetch.
        if (!loaded) {
            loaded = true;
            getData();
        }
    }



    public void getData(){
        // activity is null until setData has run, so this must not be reached before then.
        ApiClient apiClient = new ApiClient(activity, "json/user_answer");
        apiClient.putParam("page", page);
        apiClient.putParam("state", "TRADE_BUYER_CHECK_OK");
        apiClient.postFormAsync("获取数据中...", new MyOrderResponseCallback(this));
    }

    @Override
    public void onLoadMore() {
        page++;
        getData();
        // The loading indicator is cleared as soon as the asynchronous request is posted, not when
        // its response arrives.
        refreshLayout.setLoading(false);
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        page = 1;
        getData();
        stopRefreshing();
    }
    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }
}
