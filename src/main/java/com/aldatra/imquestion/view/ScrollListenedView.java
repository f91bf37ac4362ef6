package com.aldatra.imquestion.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when scrolling has stopped (state 0) and whether the bottom
 * was reached. The check runs 100 ms after the finger is lifted and again after every scroll step
 * of a fling, through ScrollIdleHandler.
 */
public class ScrollListenedView extends ScrollView {
    static final String TAG = "ScrollListenedView";

    int lastScrollY;
    OnScrollListener scrollListener;
    private Handler handler = new ScrollIdleHandler(this);

    public interface OnScrollListener {
        void onScrollStateChanged(ScrollListenedView view, int state);

        void onScrollToBottom();
    }

    public ScrollListenedView(Context context) {
        super(context);
    }

    public ScrollListenedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollListener != null && ev.getAction() == MotionEvent.ACTION_UP) {
            checkIdleLater();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A check is pending only after the finger was lifted, so this follows a fling.
        if (scrollListener != null && handler.hasMessages(0)) {
            checkIdleLater();
        }
    }

    private void checkIdleLater() {
        handler.removeMessages(0);
        lastScrollY = getScrollY();
        handler.sendEmptyMessageDelayed(0, 100);
    }

    /**
     * Overridden so that ScrollIdleHandler in this package can call it.
     */
    @Override
    protected int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }
}
