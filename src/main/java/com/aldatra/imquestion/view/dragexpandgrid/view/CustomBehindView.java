package com.aldatra.imquestion.view.dragexpandgrid.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

/**
 * A grid whose items can be dragged to a new place: it scrolls by itself while the finger is near
 * its top or bottom edge, and moves the item once the drop animation (drawn on animationLayer) has
 * ended. Its adapter is an ArrayAdapter.
 */
public class CustomBehindView extends GridView {
    boolean interactive = true;
    final Handler handler = new Handler();
    final Runnable scrollRunnable = new AutoScrollTask(this);
    int dragY;
    int topThreshold;
    int bottomThreshold;
    int lastPosition;
    ViewGroup animationLayer;

    public CustomBehindView(Context context) {
        super(context);
    }

    public CustomBehindView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    void moveItem(int from, int to) {
        ArrayAdapter<Object> adapter = (ArrayAdapter<Object>) getAdapter();
        Object item = adapter.getItem(from);
        adapter.remove(item);
        adapter.insert(item, to);
    }
}
