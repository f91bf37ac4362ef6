/*
 * Stand-in for the Scrollable library's layout (ru.noties.scrollable.ScrollableLayout), not on
 * Maven; it is in layout activity_person_detail_1. Small working replacement: a FrameLayout that
 * scrolls itself vertically between 0 and the height of its first child (the header; 0 without
 * children). A vertical drag scrolls it up while it is below the maximum, and back down only when
 * the CanScrollVerticallyDelegate says the content cannot scroll up; a drag that starts on the
 * draggable view always moves it. A fling that reaches the maximum hands the distance and time left
 * to the OnFlingOverListener; every scroll change goes to the OnScrollChangedListener.
 */
package ru.noties.scrollable;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class ScrollableLayout extends FrameLayout {
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private CanScrollVerticallyDelegate canScrollVerticallyDelegate;
    private OnFlingOverListener onFlingOverListener;
    private OnScrollChangedListener onScrollChangedListener;
    private View draggableView;

    private int maxScrollY;
    private VelocityTracker velocityTracker;
    private float lastY;
    private boolean dragging;
    private boolean touchOnDraggableView;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        canScrollVerticallyDelegate = delegate;
    }

    public void setOnFlingOverListener(OnFlingOverListener listener) {
        onFlingOverListener = listener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    public void setDraggableView(View view) {
        draggableView = view;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The Scrollable library takes its maximum scroll from the scrollable_maxScroll attribute
        // or setMaxScrollY, or from the header when scrollable_autoMaxScroll is set. This stub
        // reads none of its attributes and has no setMaxScrollY. It always uses the first child's
        // measured height, recomputed on every layout.
        maxScrollY = getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
        if (getScrollY() > maxScrollY) {
            scrollTo(0, maxScrollY);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, maxScrollY)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(t, oldt, maxScrollY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragging = false;
                touchOnDraggableView = isOnDraggableView(event);
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (Math.abs(dy) > touchSlop && (touchOnDraggableView || canScrollSelf(dy))) {
                    dragging = true;
                    lastY = event.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                if (dragging || Math.abs(dy) > touchSlop) {
                    dragging = true;
                    scrollTo(0, getScrollY() - Math.round(dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (dragging && Math.abs(velocityY) > minFlingVelocity) {
                    scroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, Integer.MAX_VALUE / 2);
                    postInvalidateOnAnimation();
                }
                endDrag();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int y = scroller.getCurrY();
        if (y >= maxScrollY && scroller.getFinalY() > maxScrollY) {
            int remainingY = scroller.getFinalY() - maxScrollY;
            long remainingTime = scroller.getDuration() - scroller.timePassed();
            scroller.forceFinished(true);
            scrollTo(0, maxScrollY);
            if (onFlingOverListener != null && remainingTime > 0) {
                onFlingOverListener.onFlingOver(remainingY, remainingTime);
            }
            return;
        }
        scrollTo(0, y);
        postInvalidateOnAnimation();
    }

    /** A finger moving up (dy < 0) scrolls towards the maximum; down, only with the content at its top. */
    private boolean canScrollSelf(float dy) {
        if (dy < 0) {
            return getScrollY() < maxScrollY;
        }
        return getScrollY() > 0
                && (canScrollVerticallyDelegate == null || !canScrollVerticallyDelegate.canScrollVertically(-1));
    }

    private boolean isOnDraggableView(MotionEvent event) {
        if (draggableView == null || draggableView.getParent() == null) {
            return false;
        }
        Rect rect = new Rect();
        draggableView.getGlobalVisibleRect(rect);
        int[] location = new int[2];
        getLocationInWindow(location);
        return rect.contains((int) event.getX() + location[0], (int) event.getY() + location[1]);
    }

    private void endDrag() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
