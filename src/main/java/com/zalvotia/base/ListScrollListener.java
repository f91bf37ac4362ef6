package com.zalvotia.base;

import android.widget.AbsListView;

/**
 * Loads the next page when the last row comes into view, unless one is loading or the last one
 * added no rows.
 */
class ListScrollListener implements AbsListView.OnScrollListener {

    final BaseList<?> list;

    ListScrollListener(BaseList<?> list) {
        this.list = list;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!list.loading && list.hasMore && !list.getData().isEmpty()
                && firstVisibleItem + visibleItemCount >= totalItemCount)
            list.loadNextPage();
    }
}
