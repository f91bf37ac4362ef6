/*
 * Watches touches and scrolls of its ListView child to decide when to load the next page.
 * dispatchTouchEvent records where a drag starts and where it is now; on release, and on every
 * scroll, canLoad checks for an upward drag of at least the touch slop with the last row visible,
 * no load running and pages left. setLoading flips the loading flag that blocks repeats.
 */
package com.aldatra.imquestion.util;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Pull-down refresh (SwipeRefreshLayout) around a ListView, plus load-more: pulling up at the end
 * of the list shows a "加载中..." footer and calls OnLoadListener.onLoadMore() until the owner
 * calls setLoading(false). setIsLoadMore(true) means there are no more pages.
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    public interface OnLoadListener {
        void onLoadMore();
    }

    private final int touchSlop;
    private final TextView footer;
    private ListView listView;
    private OnLoadListener onLoadListener;
    private boolean loading;
    private boolean noMore;
    private float downY;
    private float lastY;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footer = new TextView(context);
        footer.setText("加载中...");
        footer.setGravity(Gravity.CENTER);
        // 12dp of padding above and below the footer text, e.g. 24px at density 2.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The list is looked up once, after the first layout; with several ListView children the
        // last one found is kept.
        if (listView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof ListView) {
                    listView = (ListView) child;
                    listView.setOnScrollListener(this);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (canLoad()) {
                    setLoading(true);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean canLoad() {
        // downY - lastY is positive when the finger moved up; e.g. down at 800 and now at 780
        // gives 20, which is enough with a slop of 16.
        return onLoadListener != null && !loading && !noMore && downY - lastY >= touchSlop && isBottom();
    }

    private boolean isBottom() {
        // The last visible position must be the adapter's last index, so a list whose rows all fit
        // on screen also counts as at the bottom.
        return listView != null && listView.getAdapter() != null && listView.getCount() > 0
                && listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /** true shows the footer and asks the listener for the next page; false hides the footer. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            // Assumes a list and a listener exist; canLoad checks both before the calls inside
            // this class reach here.
            listView.addFooterView(footer);
            onLoadListener.onLoadMore();
        } else {
            if (listView != null) {
                listView.removeFooterView(footer);
            }
            // Clearing the drag makes downY - lastY zero, so a scroll right after a page arrives
            // does not start another load until a new drag.
            downY = 0;
            lastY = 0;
        }
    }

    /** true when the last page has been loaded. */
    public void setIsLoadMore(boolean noMore) {
        this.noMore = noMore;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scrolling can start a load before the finger lifts, as long as the drag so far passes
        // canLoad.
        if (canLoad()) {
            setLoading(true);
        }
    }
}
