/*
 * Shows the user's orders as a buyer in six swipeable tabs, each page an OrderView that loads
 * orders for a comma-separated set of trade statuses. Tab titles and statuses are parallel arrays
 * indexed by page position. The page under the pager is tracked while scrolling and reloaded
 * whenever scrolling settles, and the first page is loaded during setup. While the receiver is
 * registered, it refreshes the current page on wait-pay or check-order broadcasts.
 */
package com.aldatra.imquestion.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalvotia.utils.LogUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.receive.ReceiveViewPagerAdapter;
import com.aldatra.imquestion.view.OrderView;

import java.util.ArrayList;
import java.util.List;

public class MeOrderActivity extends MyActivity implements ViewPager.OnPageChangeListener {

	ReceiveViewPagerAdapter pagerAdapter;
	private TextView titleView;
	private OrderView orderView;

	@Bind(R.id.tab_me_order)
	TabLayout tab;
	@Bind(R.id.pager)
	ViewPager pager;

	private List<View> pageViews = new ArrayList<>();

	String[] tabTitles = {"完成订单", "待支付", "等待接单", "待服务", "待确认", "待评价"};
	/**
	 * Index i holds the statuses for tabTitles[i], so both arrays must keep the same length and
	 * order; for example, position 1, 待支付, loads WAIT_BUYER_PAY. Positions 3 and 4 query the same
	 * status.
	 */
	String[] tradeStatuses = {
			"TRADE_FINISHED,TRADE_REFUND,TRADE_SELLER_REFUSE,TRADE_BUYER_CHECK_OK," +
					"TRADE_BUYER_CHECK_TIMEOUT,TRADE_BUYER_COMMENTED,TRADE_SELLER_TIMEOUT",
			"WAIT_BUYER_PAY",
			"TRADE_SUCCESS",
			"TRADE_SELLER_ACCEPT",
			"TRADE_SELLER_ACCEPT",
			"TRADE_BUYER_CHECK_OK,TRADE_BUYER_CHECK_TIMEOUT,TRADE_SELLER_COMMENTED"
	};
	private List<String> tabTitleList = new ArrayList<>();
	private int currentPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_order);
		ButterKnife.bind(this);
		setActionBarTitle("我的订单");
		setupTabs();
		// The order flag is cleared before the broadcasts go out; the first broadcast carries the
		// action that MeFragment's receiver listens for to refresh its buyer dot.
		config.setOrderState(false);
		// 更新个人中心的小红点
		sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_me_hint_red"));
		// 更新下方TAB的小红点
		sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_hint_red"));
	}


	private void setupTabs() {
		for (int i = 0; i < tabTitles.length; i++) {
			tabTitleList.add(tabTitles[i]);
			// 循环创建View并加入到ArrayList<View>中
			View tabView = LayoutInflater.from(this).inflate(R.layout.msg, null);
			titleView = (TextView) tabView.findViewById(R.id.title);
			titleView.setText(tabTitles[i]);
			tab.addTab(tab.newTab().setCustomView(tabView));

			// One OrderView per tab is created up front and kept in pageViews, so a page's
			// position equals its list index for loadOrderPage and the receiver.
			OrderView orderPage = new OrderView(this, config);
			pageViews.add(orderPage);
		}
		tab.setTabMode(TabLayout.MODE_SCROLLABLE);
		pagerAdapter = new ReceiveViewPagerAdapter(pageViews, tabTitleList);
		pager.setAdapter(pagerAdapter);
		// 该方法用于获取当前ViewPager的状态，并动态更新Tab的选中项
		pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
		pager.addOnPageChangeListener(this);
		// 该方法用于为Tab添加监听器，当Tab被选中时，会使ViewPager切换到相应的Item上，还可用于自动滚动的Tab
		tab.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
		tab.setTabsFromPagerAdapter(pagerAdapter);
		this.loadOrderPage(0);
	}

	private void loadOrderPage(int position) {
		orderView = (OrderView) pageViews.get(position);
		orderView.loadOrders("buyer", tradeStatuses[position]);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// position here is the leftmost page being shown; once scrolling has stopped, it is the
		// settled page, which onPageScrollStateChanged then loads.
		this.currentPage = position;
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Loads on every return to idle, even if the page did not change, so each settled swipe
		// reloads the shown page.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			this.loadOrderPage(currentPage);
		}
	}

	OrderRefreshReceiver refreshReceiver = new OrderRefreshReceiver();
	private boolean receiverRegistered;

	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		// 更新待支付订单
		filter.addAction("com.aldatra.imquestion.broadcast_update_wait_pay");
		filter.addAction("com.aldatra.imquestion.broadcast_update_check_order");
		// Registered once across resumes and kept through pauses until onDestroy.
		if (!receiverRegistered) {
			registerReceiver(refreshReceiver, filter);
			receiverRegistered = true;
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	class OrderRefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtils.log("home receive onReceive " + intent.getAction());
			if ("com.aldatra.imquestion.broadcast_update_wait_pay"
					.equals(intent.getAction())
					|| "com.aldatra.imquestion.broadcast_update_check_order"
					.equals(intent.getAction())) {
				// Only the OrderView at the current position is refreshed.
				orderView = (OrderView) pageViews.get(currentPage);

				orderView.onRefresh();
			}
		}
	}

}
