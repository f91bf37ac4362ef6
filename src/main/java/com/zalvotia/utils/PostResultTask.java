/*
 * Delivers a POST reply: the owner's isSuccess picks onSuccess with the data or onFailure with
 * code and data, then the inherited DismissTask run follows.
 */
package com.zalvotia.utils;

class PostResultTask extends ApiClient.DismissTask {
    final PostRequestTask task;
    final String result;

    PostResultTask(PostRequestTask postrequesttask, String s) {
        // DismissTask is inner to ApiClient, so this qualified call makes the request's owner its
        // enclosing instance.
        postrequesttask.owner.super();
        task = postrequesttask;
        result = s;
    }

    @Override
    public void run() {
        if (task.listener != null)
            if (task.owner.isSuccess(result))
                task.listener.onSuccess(task.owner.getData(result));
            else
                task.listener.onFailure(task.owner.getCode(result), task.owner.getData(result));
        // Runs after the callback, and also when the listener is null.
        super.run();
    }
}
