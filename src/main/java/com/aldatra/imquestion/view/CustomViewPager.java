/*
 * Swiping turns off when scanScroll is false. Then both touch entry points return false, so the
 * pager neither pages nor takes touches from its children. Swiping turns on again when the flag is
 * set back to true.
 */
package com.aldatra.imquestion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off (while a list is in delete mode).
 */
public class CustomViewPager extends ViewPagerFixed {
    private boolean scanScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The && short-circuits, so a disabled pager never passes the event to the superclass.
        return scanScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scanScroll && super.onInterceptTouchEvent(ev);
    }
}
