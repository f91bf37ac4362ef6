/*
 * Pull-to-refresh, paged list of withdrawal records fetched from pay/withdraw_list, sending only
 * the page number. setData supplies the Activity for ApiClient and loads page 1 on its first call
 * only. onRefresh returns to page 1 and flags the next non-empty reply to replace the list, while
 * onLoadMore asks for the following page to append. A reply under 10 records turns load-more on,
 * and an error only shows a non-null message in a toast.
 */
package com.aldatra.imquestion.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.WithdrawRecordAdapter;
import com.aldatra.imquestion.item.WithdrawRecordItem;
import com.aldatra.imquestion.util.JsonUtils;
import com.aldatra.imquestion.util.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private Activity activity;
    RefreshLayout refreshLayout;
    private ListView listView;
    /**
     * Page number sent with each request, starting at 1 and raised by onLoadMore before it calls
     * getData.
     */
    private int page = 1;
    /**
     * Set by onRefresh and cleared by the next non-empty reply, which then empties records before
     * adding.
     */
    boolean refreshing;
    WithdrawRecordAdapter adapter;
    List<WithdrawRecordItem> records = new ArrayList<>();

    public WithdrawRecordView(Context context) {
        super(context);
        initView();
    }

    public WithdrawRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WithdrawRecordView(Context context, AttributeSet attrs, int
            defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_record, this);
        refreshLayout = (RefreshLayout) findViewById(R.id.ll_refresh);
        listView = (ListView) findViewById(R.id.record_listview);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new WithdrawRecordAdapter(getContext(), records);
        listView.setAdapter(adapter);
    }

    /**
     * Set by the first setData call and by onRefresh, after which setData only replaces activity.
     */
    private boolean loaded;

    public void setData(Activity activity) {
        this.activity = activity;
        if (!loaded) {
            loaded = true;
            getData();
        }
    }

    public void getData() {
        ApiClient client = new ApiClient(activity, "pay/withdraw_list");
        client.putParam("page", page);
        client.postFormAsync("获取数据中...", new ApiClient.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // The anonymous subclass keeps List<WithdrawRecordItem> available at runtime,
                // which Gson needs to build typed items.
                Type tp = new TypeToken<List<WithdrawRecordItem>>() {
                }.getType();
                List<WithdrawRecordItem> items = JsonUtils.gson.fromJson(response, tp);
                // An empty reply only turns load-more on and leaves refreshing set, so the old
                // rows stay.
                if (items.size() > 0) {
                    if (refreshing) {
                        refreshing = false;
                        records.clear();
                        refreshLayout.setIsLoadMore(false);
                    }
                    // Under 10 records, e.g. 3, counts as the last page and calls
                    // setIsLoadMore(true).
                    if (items.size() < 10) refreshLayout.setIsLoadMore(true);
                    records.addAll(items);
                    adapter.setItems(records);
                } else {
                    refreshLayout.setIsLoadMore(true);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Only the message is reported; page keeps whatever value onLoadMore gave it.
                if (message != null) Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onLoadMore() {
        page++;
        getData();
        // Runs as soon as getData returns, not from the response handler.
        refreshLayout.setLoading(false);
    }

    @Override
    public void onRefresh() {
        // The next non-empty reply replaces the list instead of appending to it; the first page is
        // then loaded, so setData doesn't load it again.
        loaded = true;
        refreshing = true;
        page = 1;
        getData();
        // Runs as soon as getData returns, so the refresh spinner is hidden without waiting for
        // the reply.
        stopRefreshing();
    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }
}
