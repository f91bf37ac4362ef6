/*
 * Shows the seller's sold orders in four swipeable tabs. Each tab has its own OrderView, which
 * loads orders for one group of trade statuses. onCreate binds the views and then calls setupTabs,
 * which builds one tab and one OrderView per title, links the tab strip and the pager in both
 * directions, and loads the first page. After that, the page position is tracked in
 * onPageScrolled, and the page on screen reloads whenever scrolling settles. onCreate also clears
 * the seller order flag in config and sends two broadcasts.
 */
package com.aldatra.imquestion.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.receive.ReceiveViewPagerAdapter;
import com.aldatra.imquestion.view.OrderView;

import java.util.ArrayList;
import java.util.List;

public class SoldOrderActivity extends MyActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.tab_me_order)
    TabLayout tab;
    @Bind(R.id.pager)
    ViewPager pager;
    private TextView titleView;
    ReceiveViewPagerAdapter viewPagerAdapter;
    private List<View> orderViews = new ArrayList<>();
    /**
     * tabTitles and tradeStatuses are parallel arrays: index i of each describes the same tab.
     * Keep both at the same length and in the same order.
     */
    String[] tabTitles = new String[]{"完成订单", "待接单", "待服务", "待评价"};
    /**
     * An entry can join several statuses with commas, and it is passed to OrderView as one string.
     */
    String[] tradeStatuses = new String[]{"TRADE_FINISHED,TRADE_BUYER_CHECK_OK,TRADE_BUYER_CHECK_TIMEOUT,TRADE_SELLER_COMMENTED", "TRADE_SUCCESS", "TRADE_SELLER_ACCEPT", "TRADE_BUYER_CHECK_OK,TRADE_BUYER_CHECK_TIMEOUT,TRADE_BUYER_COMMENTED"};
    private List<String> titles = new ArrayList<>();
    private int currentPosition;
    private OrderView currentOrderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_me_order);
        // Must run before setupTabs, which uses tab and pager.
        ButterKnife.bind(this);

        setActionBarTitle("已售订单");
        setupTabs();

        //修改配置
        config.setOrderStateSeller(false);
        sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_me_seller_hint_red"));
        sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_hint_red"));
    }

    private void setupTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            titles.add(tabTitles[i]);

            // Each tab gets a custom view inflated from R.layout.msg, whose title TextView shows
            // the tab label. titleView is overwritten on every pass, so it ends up pointing at the
            // last tab's label.
            View rootView = LayoutInflater.from(this).inflate(R.layout.msg, null);
            titleView = (TextView) rootView.findViewById(R.id.title);
            titleView.setText(tabTitles[i]);
            tab.addTab(tab.newTab().setCustomView(rootView));

            OrderView orderView = new OrderView(this, config);
            orderViews.add(orderView);

        }
        viewPagerAdapter = new ReceiveViewPagerAdapter(orderViews, titles);
        pager.setAdapter(viewPagerAdapter);
        // Listeners in both directions keep the strip and the pager in step, whichever one the
        // user touches.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
        pager.addOnPageChangeListener(this);
        tab.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
        // Only the first tab loads at startup. The others load when the pager comes to rest on
        // them.
        loadOrders(0);
    }

    private void loadOrders(int position) {
        // position indexes both orderViews and tradeStatuses. For example, position 2 loads the
        // third OrderView with "TRADE_SELLER_ACCEPT".
        currentOrderView = (OrderView) orderViews.get(position);
        currentOrderView.loadOrders("seller", tradeStatuses[position]);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The position reported here is the leftmost visible page. Once scrolling stops, that is
        // the page on screen.
        currentPosition = position;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Loading only at rest means one swipe causes one load. A tab reloads each time the pager
        // settles on it again.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            loadOrders(currentPosition);
        }
    }
}
