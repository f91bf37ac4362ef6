package com.zalvotia.utils;

import org.json.JSONException;

import java.net.SocketTimeoutException;

/**
 * An ApiClient for callers without an Activity: it shows no progress or dialogs, leaves the static
 * activity alone, and delivers replies on the main looper.
 */
public class RequestWorker extends ApiClient {

    public RequestWorker(String path) {
        super(path);
    }

    /**
     * Posts the params; the reply comes through postResult like any ApiClient reply.
     */
    @Override
    public void sendPost(ResponseHandler callback) {
        thread = new Thread(new RawResultTask(this, callback));
        thread.start();
    }

    /**
     * The raw reply of the form post.
     */
    String fetchRaw() throws SocketTimeoutException, JSONException {
        return postForm();
    }

    String parseResult() throws SocketTimeoutException, JSONException {
        return fetchRaw();
    }
}
