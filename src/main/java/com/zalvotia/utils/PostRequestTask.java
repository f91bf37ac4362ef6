/*
 * Runnable that posts as multipart when owner.file is set and as a form otherwise. It wraps the
 * reply in a PostResultTask handed to owner.post. A time-out goes to postCallback with url and
 * listener; any other failure goes to postError.
 */
package com.zalvotia.utils;

import java.net.SocketTimeoutException;

class PostRequestTask implements Runnable {
    final ApiClient owner;
    final ApiClient.ResponseHandler listener;
    final String url;

    PostRequestTask(ApiClient apiclient, ApiClient.ResponseHandler responsehandler, String s) {
        owner = apiclient;
        listener = responsehandler;
        url = s;
    }

    @Override
    public void run() {
        try {
            String s = owner.file != null ? owner.postMultipart() : owner.postForm();
            // An interrupted owner thread discards the reply without telling the listener.
            if (owner.thread.isInterrupted()) {
                LogUtils.log("is interrupted");
                return;
            }
            // PostResultTask reads owner and listener back through this task rather than taking
            // them itself.
            owner.post(new PostResultTask(this, s));
            return;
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
