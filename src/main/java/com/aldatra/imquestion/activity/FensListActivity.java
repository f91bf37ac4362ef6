/*
 * Shows a paged list for the user whose id arrives in the "userId" extra, loaded from
 * json/get_followed_list. onCreate binds the views, sets up the toolbar and requests page 1;
 * swipe-to-refresh resets page to 1 and load-more advances it, and each sends one request whose
 * response goes to FensListCallback. page and isLoadMore record which of the two started the
 * latest request, and stopRefreshing ends the spinner.
 */
package com.aldatra.imquestion.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.FensListAdapter;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.model.FensModel;
import com.aldatra.imquestion.util.RefreshLayout;

import java.util.List;

public class FensListActivity extends MyActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.lv_fens)
	ListView lvFens;
	@Bind(R.id.ll_refresh)
	RefreshLayout llRefresh;
	/**
	 * Next page to request; starts at 1, and onRefresh resets it to 1.
	 */
	private int page = 1;
	private String userId;
	boolean isLoadMore;
	FensListAdapter adapter;
	List<FensModel.DataEntity> fens;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fens_list);
		ButterKnife.bind(this);
		initView();
		initListener();
	}

	private void initView() {
		toolbar.setTitle(null);
		tvTitle.setText("粉丝列表");
		setSupportActionBar(toolbar);
		// Null if the extra is missing; sent as user_id with every request.
		userId = getIntent().getStringExtra("userId");
		adapter = new FensListAdapter();
		requestFens( page);
	}

	private void requestFens( int i) {
		ApiClient client = new ApiClient(this,"json/get_followed_list");
		client.putParam("page", i);
		client.putParam("user_id",userId);
		client.getRequestAsync("获取粉丝中...", new FensListCallback(this));
	}

	private void initListener() {
		llRefresh.setOnLoadListener(this);
		llRefresh.setOnRefreshListener(this);
		lvFens.setOnItemClickListener(new FensItemClickListener(this));
	}

	@Override
	public void onLoadMore() {
		isLoadMore = true;
		page++;
		requestFens( page);
	}

	@Override
	public void onRefresh() {
		isLoadMore = false;
		page = 1;
		requestFens( page);
	}

	/**
	 * Ends the swipe-refresh indicator; nothing in this class calls it.
	 */
	final void stopRefreshing()
	{
		llRefresh.setRefreshing(false);
	}
}
