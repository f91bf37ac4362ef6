/*
 * Request callback for PersonCenter actions that shows the returned text either way; on success
 * the raw body itself is displayed, so it is expected to be plain text.
 */
package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient;

/**
 * 操作回调, 成功与失败均显示返回信息
 *
 */
class CenterMessageCallback extends ApiClient.ResponseHandler {
    @Override
    public void onSuccess(String msg) {
        center.showMessage(msg);
    }

    @Override
    public void onError(int err, String msg) {
        center.showMessage(msg);
    }

    final PersonCenter center;

    CenterMessageCallback(PersonCenter center) {
        this.center = center;
    }
}
