/*
 * Parses the response as a JSON array of itemClass, records page as currentPage and ends the load
 * through onLoadComplete. An error also ends the load, after a toast.
 */
package com.zalvotia.base;

import com.zalvotia.utils.ApiClient;

import java.util.List;

/**
 * Puts a loaded page into BaseList: the first page replaces the rows, others append.
 */
class ListPageCallback<T> extends ApiClient.ResponseHandler {

    final BaseList<T> list;
    final int page;

    ListPageCallback(BaseList<T> list, int page) {
        this.list = list;
        this.page = page;
    }

    @Override
    public void onSuccess(String data) {
        List<T> items = list.adapter.parse(data, list.itemClass);
        // Compared with firstPage rather than 0, so a list whose first page is 1 still replaces
        // its rows on refresh.
        if (page == list.firstPage)
            list.adapter.setData(items);
        else
            list.adapter.addItems(items);
        list.currentPage = page;
        list.onLoadComplete();
    }

    @Override
    public void onError(int code, String data) {
        list.showToast(data);
        list.onLoadComplete();
    }
}
