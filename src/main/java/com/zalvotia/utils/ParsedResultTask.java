package com.zalvotia.utils;

import java.net.SocketTimeoutException;

/**
 * Parses a worker response and calls the listener directly from run, not through postResult. A
 * time-out or other failure reaches onError with -1, the code a reply without one gets.
 */
class ParsedResultTask implements Runnable {
    final RequestWorker worker;
    final ApiClient.ResponseHandler listener;

    ParsedResultTask(RequestWorker apiresponse, ApiClient.ResponseHandler responsehandler) {
        worker = apiresponse;
        listener = responsehandler;
    }

    @Override
    public void run() {
        try {
            String s = worker.parseResult();
            // Nothing is delivered once the worker thread is interrupted.
            if (worker.thread.isInterrupted()) {
                LogUtils.log("is interrupted");
                return;
            }

            if (listener != null)
                if (JsonResponseUtils.isSuccess(s))
                    listener.onSuccess(JsonResponseUtils.getData(s));
                else
                    listener.onError(JsonResponseUtils.getCode(s), JsonResponseUtils.getData(s));
        } catch (SocketTimeoutException se) {
            se.printStackTrace();
            if (listener != null) listener.onError(-1, null);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) listener.onError(-1, null);
        }
    }
}
