/*
 * Runnable that calls owner.getRequest and routes the outcome by kind: a reply goes to postResult,
 * a socket time-out goes to postCallback with the url and listener, and any other exception goes
 * to postError, which gets neither.
 */
package com.zalvotia.utils;

import java.net.SocketTimeoutException;

class GetRequestTask implements Runnable {
    final ApiClient owner;
    final ApiClient.ResponseHandler listener;
    final String url;

    GetRequestTask(ApiClient apiclient, ApiClient.ResponseHandler responsehandler, String s) {
        owner = apiclient;
        listener = responsehandler;
        url = s;
    }

    @Override
    public void run() {
        try {
            String s = owner.getRequest();
            // If the owner's thread was interrupted, the reply is dropped and the listener hears
            // nothing at all.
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
