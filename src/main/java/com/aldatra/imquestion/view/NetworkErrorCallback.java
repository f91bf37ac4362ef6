/*
 * Reports network failures from ApiClient requests as toasts on OrderView's activity, using one
 * fixed message for each of the three callbacks: error, retry and ignored.
 */
package com.aldatra.imquestion.view;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;

class NetworkErrorCallback implements ApiClient.NetFailListener {
    final OrderView orderView;

    NetworkErrorCallback(OrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public void onNetError() {
        DialogManager.getInstance().showToast(orderView.activity, "网络链接超时");
    }

    @Override
    public void onNetRetry() {
        DialogManager.getInstance().showToast(orderView.activity, "网络连接错误");
    }

    @Override
    public void onNetIgnored() {
        DialogManager.getInstance().showToast(orderView.activity, "取消了请求");
    }
}
