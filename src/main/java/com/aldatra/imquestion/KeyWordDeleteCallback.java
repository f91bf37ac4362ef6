/*
 * Reply handler for deleting one keyword. On success it shows a confirmation and removes that same
 * item from the adapter; on failure the list is left unchanged.
 */
package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.KeyWordItem;

/**
 * 删除回调
 *
 */
class KeyWordDeleteCallback extends ApiClient.ResponseHandler {
    @Override
    public void onSuccess(String response) {
        word.showMessage("删除成功");
        word.adapter.removeItem(item);
    }

    @Override
    public void onError(int err, String msg) {
        word.showMessage(msg);
    }

    final SetKeyWord word;
    final KeyWordItem item;

    KeyWordDeleteCallback(SetKeyWord word, KeyWordItem item) {
        this.word = word;
        this.item = item;
    }
}
