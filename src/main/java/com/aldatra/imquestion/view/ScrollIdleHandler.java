/*
 * Receives a delayed message for ScrollListenedView. If the scroll offset still equals the last
 * recorded value, it reports idle state 0 and checks whether the bottom has been reached.
 */
package com.aldatra.imquestion.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ScrollIdleHandler extends Handler {
    final ScrollListenedView view;
    
    ScrollIdleHandler(ScrollListenedView view) {
        this.view = view;
    }

    public void handleMessage(Message msg) {
        // 滚动位置没有变化，说明滚动已停止
        if (view.lastScrollY == view.getScrollY()) {
            Log.e(ScrollListenedView.TAG, "SCROLL_STATE_IDLE");
            view.scrollListener.onScrollStateChanged(view, 0);
            // 此处判断是否滚动到底部
            if ((view.getScrollY() + view.getHeight()) >= view.computeVerticalScrollRange()) {
                view.scrollListener.onScrollToBottom();
            } else {
                Log.d(ScrollListenedView.TAG, "没有到最下方");
            }
        }
    }
}
