/*
 * Shows a pull-to-refresh, load-more list of the user's own answers, requested page by page from
 * json/my_answer with no state filter. Construction inflates the layout and wires a
 * QuestionListAdapter. Row clicks and the adapter's question clicks each go to a listener object
 * built around this view. Nothing is fetched until setData supplies the FragmentActivity, and only
 * the first setData call triggers a request. Refresh and load-more adjust the page counter, then
 * reuse getData.
 */
package com.aldatra.imquestion.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.QuestionListAdapter;
import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.util.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyParticipateView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private int page = 1;
    /**
     * Package-visible, like the list and adapter fields, so the same-package listeners and
     * callback given this view can use it; null until setData.
     */
    FragmentActivity activity;
    private boolean loaded;
    RefreshLayout refreshLayout;
    private ListView listView;
    QuestionListAdapter adapter;
    /**
     * The QuestionListAdapter is built over this list of answer items.
     */
    List<AnswerItem> items = new ArrayList<>();
    boolean refreshing;
    public MyParticipateView(Context context) {
        super(context);
        initView();
    }

    public MyParticipateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyParticipateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_my, this);
        refreshLayout = (RefreshLayout) findViewById(R.id.ll_my_refresh);
        listView = (ListView) findViewById(R.id.my_listview);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new QuestionListAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyParticipateItemClickListener(this));
        // Beyond whole-row clicks, the adapter reports clicks on a question inside a row, and
        // those go to a separate share listener.
        adapter.setOnQuestionClickListener(new ShareClickListener(this));
    }

    public void setData(FragmentActivity activity) {
        this.activity = activity;
        // Guard so repeated setData calls only swap the activity and never request page 1 again.
        if (!loaded) {
            loaded = true;
            getData();
        }
    }

    public void getData(){
        // Requires setData to have run first; otherwise the client gets a null activity.
        ApiClient apiClient = new ApiClient(activity, "json/my_answer");
        apiClient.putParam("page", page);
        apiClient.postFormAsync("获取数据中...", new MyParticipateResponseCallback(this));
    }

    @Override
    public void onLoadMore() {
        page++;
        getData();
        // The loading flag is dropped as soon as the request is queued, not when its response
        // comes back.
        refreshLayout.setLoading(false);
    }

    @Override
    public void onRefresh() {
        // Marks the coming response as a refresh; page 1 is requested again.
        refreshing = true;
        page = 1;
        getData();
        stopRefreshing();
    }
    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }
}
