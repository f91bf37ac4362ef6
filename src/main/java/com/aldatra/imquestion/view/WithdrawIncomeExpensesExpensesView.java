/*
 * Pull-to-refresh, paged list of wallet records fetched from pay/bill_list, always with type 2.
 * setData supplies the Activity used by ApiClient and loads page 1 only on its first call.
 * onRefresh resets to page 1 and flags the next non-empty reply to replace the list, while
 * onLoadMore requests the following page to append. On a failed request page steps back so the
 * same page is fetched next time.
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
import com.aldatra.imquestion.adapter.WalletRecordAdapter;
import com.aldatra.imquestion.item.WalletRecordItem;
import com.aldatra.imquestion.util.JsonUtils;
import com.aldatra.imquestion.util.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WithdrawIncomeExpensesExpensesView extends LinearLayout
        implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private Activity activity;
    RefreshLayout refreshLayout;
    private ListView listView;
    /**
     * Page number sent with each request, starting at 1; onLoadMore raises it before loading and
     * onError lowers it again.
     */
    private int page = 1;
    /**
     * Set by onRefresh and cleared by the next non-empty reply, which then empties records before
     * adding.
     */
    boolean refreshing;
    WalletRecordAdapter adapter;
    List<WalletRecordItem> records = new ArrayList<>();

    public WithdrawIncomeExpensesExpensesView(Context context) {
        super(context);
        initView();
    }

    public WithdrawIncomeExpensesExpensesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WithdrawIncomeExpensesExpensesView(Context context, AttributeSet attrs, int
            defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_alipay_expend, this);
        refreshLayout = (RefreshLayout) findViewById(R.id.ll_expend_refresh);
        listView = (ListView) findViewById(R.id.expend_listview);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new WalletRecordAdapter(getContext(), records);
        listView.setAdapter(adapter);
    }

    /**
     * Lets only the first setData call start a load; later calls just replace activity.
     */
    private boolean loaded;

    public void setData(Activity activity) {
        this.activity = activity;
        if (!loaded) {
            loaded = true;
            loadData(2);
        }
    }

    public void loadData(int type) {
        ApiClient client = new ApiClient(activity, "pay/bill_list");
        client.putParam("type", type);
        client.putParam("page", page);
        client.postFormAsync("获取数据中...", new ApiClient.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // The anonymous subclass keeps List<WalletRecordItem> available at runtime, which
                // Gson needs to build typed items.
                Type tp = new TypeToken<List<WalletRecordItem>>() {
                }.getType();
                List<WalletRecordItem> items = JsonUtils.gson.fromJson(response, tp);
                // An empty reply only turns load-more on and leaves refreshing set, so the old
                // rows stay.
                if (items.size() > 0) {
                    if (refreshing) {
                        refreshing = false;
                        records.clear();
                        refreshLayout.setIsLoadMore(false);
                    }
                    // Under 10 records, e.g. 4, counts as the last page and calls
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
                // Undoes onLoadMore's increment so the next load retries that page; page 1 is
                // never lowered.
                if (page > 1) page--;
                if (message != null) Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onLoadMore() {
        page++;
        loadData(2);
        // Runs as soon as loadData returns, not from the response handler.
        refreshLayout.setLoading(false);
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        page = 1;
        loadData(2);
        stopRefreshing();
    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }
}
