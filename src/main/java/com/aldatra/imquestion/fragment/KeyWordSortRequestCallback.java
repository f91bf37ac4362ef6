/*
 * Receives the keyword-category reply for KeyWordSort, fills the category and keyword lists and
 * hands the categories to config; a failure only shows a toast.
 */
package com.aldatra.imquestion.fragment;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.KeyWordSortItem;

class KeyWordSortRequestCallback extends ApiClient.ResponseHandler {
    private final KeyWordSort sort;

    KeyWordSortRequestCallback(KeyWordSort sort) {
        this.sort = sort;
    }

    @Override
    public void onSuccess(String response) {
        // The response goes into sortAdapter before item 0 is read, so the keyword list shows the
        // first category's keys and config receives the updated full list.
        sort.sortAdapter.put(0, response);
        sort.keyWordAdapter.setData(((KeyWordSortItem) (sort.sortAdapter.getItem(0))).keys);
        sort.config.setKeyWordSorts(sort.sortAdapter.getItems());
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        sort.showToast("获取娱乐词分类失败");
    }
}
