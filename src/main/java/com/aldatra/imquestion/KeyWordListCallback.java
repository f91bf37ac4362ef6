/*
 * Receives the keyword list reply and passes the raw body to SetKeyWord.parseKeyWords; on error
 * only the server message is shown.
 */
package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient;

/**
 *关键词列表回调
 *
 */
class KeyWordListCallback extends ApiClient.ResponseHandler {
    @Override
    public void onSuccess(String response) {
        word.parseKeyWords(response);
    }

    @Override
    public void onError(int err, String msg) {
        word.showMessage(msg);
    }

    final SetKeyWord word;

    KeyWordListCallback(SetKeyWord word) {
        this.word = word;
    }
}
