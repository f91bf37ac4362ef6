/*
 * Worker body for fetchCachedAsync: reads the cached string on the calling thread, then posts a
 * CachedResultTask to the client's handler unless the client's current worker has been
 * interrupted. A time-out goes to postCallback and any other exception to postError.
 */
package com.zalvotia.utils;

import java.net.SocketTimeoutException;

class AsyncCachedTask implements Runnable {

    final ApiClient.ResponseHandler callback;
    final String url;
    final ApiClient owner;
    AsyncCachedTask(ApiClient owner, ApiClient.ResponseHandler callback, String url) {
        this.owner = owner;
        this.callback = callback;
        this.url = url;
    }

    public void run() {
        try {
            String result = owner.getCached();
            // An interrupted worker drops the result without dismissing the dialog.
            if (owner.thread.isInterrupted()) {
                LogUtils.log("is interrupted");
            } else {
                owner.post(new CachedResultTask(this, result));
            }
        } catch (SocketTimeoutException e) {
            owner.postCallback(url, callback);
            e.printStackTrace();
        } catch (Exception e) {
            owner.postError();
            e.printStackTrace();
        }
    }

}
