/*
 * ILive SDK callback whose success and error handlers both do nothing, so the call's outcome
 * produces no feedback.
 */
package com.aldatra.imquestion.live;

import com.tencent.ilivesdk.ILiveCallBack;

class NullLiveCallback implements ILiveCallBack {
    private final LiveGuestActivity activity;

    NullLiveCallback(LiveGuestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
    }
}
