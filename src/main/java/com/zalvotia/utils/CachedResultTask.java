/*
 * Runs on the client's looper to deliver a cached string, then dismisses the progress dialog.
 */
package com.zalvotia.utils;

class CachedResultTask extends  ApiClient.DismissTask {

    final AsyncCachedTask owner;
    final String result;


    CachedResultTask(AsyncCachedTask task, String result) {
        task.owner.super();
        owner=task;
        this.result = result;
    }

    @Override
    public void run() {

        if (owner.callback != null) {
            // Null or empty means a cache miss: getCode gives -1 and getData gives null or "", so
            // the handler's onError runs. Any other string goes to onSuccess unparsed.
            if (result == null || "".equals(result)) {
                owner.callback.onFailure(owner.owner.getCode(result), owner.owner.getData(result));

            } else
                owner.callback.onSuccess(result);
        }
        super.run();
    }
}
