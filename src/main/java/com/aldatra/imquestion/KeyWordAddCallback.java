/*
 * On a successful add request, builds a KeyWordItem from the text in the input box, appends it to
 * the adapter and clears the box; errors show the server message.
 */
package com.aldatra.imquestion;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.KeyWordItem;

/**
 * 添加回调:将输入内容加入列表,并清空输入框
 *
 */
class KeyWordAddCallback extends ApiClient.ResponseHandler {
    @Override
    public void onSuccess(String response) {
        KeyWordItem item = new KeyWordItem();
        // Reads the box when the reply arrives, so it must still hold the submitted word.
        item.key_word = word.content.getText().toString();
        word.adapter.add(item);
        word.content.setText("");
    }

    @Override
    public void onError(int err, String msg) {
        word.showMessage(msg);
    }

    final SetKeyWord word;

    KeyWordAddCallback(SetKeyWord word) {
        this.word = word;
    }
}
