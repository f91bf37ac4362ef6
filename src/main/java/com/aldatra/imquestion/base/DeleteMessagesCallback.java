/*
 * When a RongIM message deletion succeeds, resets the session's pending message id to 0 and
 * ignores the returned value; on error nothing happens and the id stays.
 */
package com.aldatra.imquestion.base;

import io.rong.imlib.RongIMClient;

class DeleteMessagesCallback extends RongIMClient.ResultCallback {
    final MyActivity activity;

    DeleteMessagesCallback(MyActivity myActivity) {
        activity = myActivity;
    }
    @Override
    public void onSuccess(Object obj) {
        resetUnreadCount((Boolean)obj);
    }

    public void resetUnreadCount(Boolean bool) {
        activity.config.setPendingMessageId(0);
    }
    @Override
    public void onError(RongIMClient.ErrorCode errorcode) {

    }
}
