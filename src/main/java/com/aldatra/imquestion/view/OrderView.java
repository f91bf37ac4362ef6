/*
 * Lists payment orders fetched page by page from pay/order, filtered by a role and a states string
 * set once through loadOrders. Pull-to-refresh resets to page 1, and load-more requests the next
 * page. The adapter reports three row actions back through OrderActionListener. The first opens a
 * receive dialog whose accept and reject listeners lead to acceptOrder, posting to
 * pay/accept_order. The second opens an evaluate dialog chosen by orderRole, and the third starts
 * NoPayActivity. loadOrders must run before refresh or load-more so that role and states are set.
 */
package com.aldatra.imquestion.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.OrderViewAdapter;
import com.aldatra.imquestion.buyer.NoPayActivity;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.OrderItem;
import com.aldatra.imquestion.order.EvaluateDialog;
import com.aldatra.imquestion.order.OrderReceiveDialog;
import com.aldatra.imquestion.util.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener, OrderViewAdapter.OrderActionListener, RefreshLayout.OnLoadListener {

    private int page = 1;
    private boolean loaded;
    private String role;
    String states;
    RefreshLayout refreshLayout;
    private ListView listView;
    OrderViewAdapter adapter;
    List<OrderItem> orders = new ArrayList<>();
    boolean refreshing;
    /**
     * -1 until loadOrders runs; then 1 for the role "buyer" and 2 for any other role. It is passed
     * to the adapter and decides which order type onSecondAction loads.
     */
    int orderRole = -1;
    Activity activity;
    /**
     * Only the Activity/UserSession constructor sets this; with the two layout constructors it
     * stays null.
     */
    private UserSession config;

    public OrderView(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
        this.activity = activity;
        initView();
    }

    public OrderView(Activity activity, AttributeSet attrs, int defStyleAttr) {
        super(activity, attrs, defStyleAttr);
        this.activity = activity;
        initView();
    }

    public OrderView(Activity activity, UserSession config) {
        super(activity);
        this.activity = activity;
        this.config = config;
        initView();
    }
    private void initView(){

        LayoutInflater.from(activity).inflate(R.layout.order_view, this);
        refreshLayout = (RefreshLayout) findViewById(R.id.ll_refresh);
        listView = (ListView) findViewById(R.id.order_listview);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new OrderViewAdapter(activity, orders);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OrderItemClickListener(this));
    }

    private void getData() {
        ApiClient apiClient = new ApiClient(activity, "pay/order");
        apiClient.putParam("page", page);
        // role and states are null until loadOrders has run, so a refresh or load-more before then
        // sends them unset.
        apiClient.putParam("role", role);
        apiClient.putParam("states", states);
        apiClient.postFormAsync("获取数据中...", new OrderListCallback(this));
        apiClient.setOnNetFailListener(new NetworkErrorCallback(this));
    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }


    public void loadOrders(String role, String states) {
        // Only the first call has any effect: later calls with another role or states are ignored,
        // so the view keeps one filter for its lifetime.
        if (!loaded) {
            // role must not be null, because equals is called on it; "buyer" gives orderRole 1 and
            // any other value gives 2.
            if (role.equals("buyer")) {
                orderRole = 1;
            } else {
                orderRole = 2;
            }
            adapter.setSelectedPosition(orderRole);
            loaded = true;
            page = 1;
            this.role = role;
            this.states = states;
            getData();
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        getData();
        // The loading indicator is cleared immediately after the request is posted, before its
        // result arrives.
        refreshLayout.setLoading(false);
    }

    @Override
    public void onRefresh() {

        refreshing = true;
        page = 1;
        getData();
        stopRefreshing();
    }

    @Override
    public void onFirstAction(int position) {
        OrderReceiveDialog receiveDialog = new OrderReceiveDialog(activity);
        // Accept and reject listeners both receive the same position and the dialog itself, and
        // carry this view as well.
        receiveDialog.loadOrder(position);
        receiveDialog.setCancelOnClick(new DismissClickListener(this, receiveDialog));
        receiveDialog.setReceiveOnClick(new AcceptOrderClickListener(this, position, receiveDialog));
        receiveDialog.setRejectOnClick(new RejectOrderClickListener(this, position, receiveDialog));
        receiveDialog.show();
    }


    @Override
    public void onSecondAction(int position) {
        EvaluateDialog dialog = new EvaluateDialog(activity);
        // orderRole 1 loads an answer order; 2, or -1 before loadOrders has run, loads a question
        // order.
        if (orderRole == 1) {
            dialog.loadAnswerOrder(position);
        } else {
            dialog.loadQuestionOrder(position);
        }
        dialog.setOnClick(new SubmitCommentClickListener(this, dialog));
        dialog.setCancelOnClick(new CancelClickListener(this, dialog));
        dialog.show();

    }


    @Override
    public void onThirdAction(int position) {
        Intent i = new Intent(activity, NoPayActivity.class);
        // The int received as position is sent as the "orderId" extra.
        i.putExtra("orderId", position);
        activity.startActivity(i);
    }

    void acceptOrder(boolean accept, int orderId) {
        ApiClient apiClient = new ApiClient(activity, "pay/accept_order");
        apiClient.putParam("order_id", orderId);
        // accept is sent as is_accept and also passed, with this view, to the callback that
        // handles the reply.
        apiClient.putParam("is_accept", accept);
        apiClient.postFormAsync("获取数据中...", new OrderOperationCallback(this, accept));
    }
}
