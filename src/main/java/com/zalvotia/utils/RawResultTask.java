package com.zalvotia.utils;

import java.net.SocketTimeoutException;

/**
 * Delivers the unparsed worker response through postResult. A time-out or other failure delivers
 * null, which the listener gets as an error, as a failed post does.
 */
class RawResultTask implements Runnable {
    final RequestWorker worker;
    final ApiClient.ResponseHandler listener;

    RawResultTask(RequestWorker apiresponse, ApiClient.ResponseHandler responsehandler) {
        worker = apiresponse;
        listener = responsehandler;
    }

    @Override
    public void run() {
        try {
            String s = worker.fetchRaw();
            if (worker.thread.isInterrupted()) {
                LogUtils.log("is interrupted");
                return;
            }
            worker.postResult(listener, s);
        } catch (SocketTimeoutException se) {
            se.printStackTrace();
            worker.postResult(listener, null);
        } catch (Exception e) {
            e.printStackTrace();
            worker.postResult(listener, null);
        }
    }
}
