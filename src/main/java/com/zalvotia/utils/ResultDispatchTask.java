/*
 * Runs on the client's looper for a finished request: dismisses the progress dialog first, then
 * parses the reply and calls the callback.
 */
package com.zalvotia.utils;

class ResultDispatchTask extends  ApiClient.DismissTask {

    final ApiClient.ResponseHandler callback;
    final String url;
    final ApiClient owner;

    ResultDispatchTask(ApiClient owner, ApiClient.ResponseHandler callback, String url) {
        owner.super();
        this.owner = owner;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        super.run();
        if (callback != null) {
            // {"code":0,"data":"x"} calls onSuccess("x"), while {"code":-2,"data":"bad"} calls
            // onFailure(-2, "bad"), which reaches onError.
            if (owner.isSuccess(url))
                callback.onSuccess(owner.getData(url));
            else
                callback.onFailure(owner.getCode(url), owner.getData(url));
        }
    }
}
