/*
 * Runnable that fetches through owner.getHttp. A reply goes to postResult, a socket time-out goes
 * to postCallback with url and listener, and any other exception goes to postError.
 */
package com.zalvotia.utils;

import java.net.SocketTimeoutException;

class SimpleRequestTask implements Runnable {
    final ApiClient owner;
    final ApiClient.ResponseHandler listener;
    final String url;

    SimpleRequestTask(ApiClient apiclient, ApiClient.ResponseHandler responsehandler, String s) {
        owner = apiclient;
        listener = responsehandler;
        url = s;
    }

    @Override
    public void run() {
        try {
            String s = owner.getHttp();
            // An interrupted owner thread drops the reply, so no callback of any kind fires.
            if (owner.thread.isInterrupted()) {
                LogUtils.log("is interrupted");
                return;
            }
            owner.postResult(listener, s);
        } catch (SocketTimeoutException sockettimeoutexception) {
            owner.postCallback(url, listener);
            sockettimeoutexception.printStackTrace();
            return;
        } catch (Exception exception) {
            owner.postError();
            exception.printStackTrace();
        }
    }
}
