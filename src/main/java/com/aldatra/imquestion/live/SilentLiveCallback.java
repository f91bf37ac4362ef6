/*
 * ILive SDK callback that does nothing on success or on error, leaving the outcome of the call
 * unhandled.
 */
package com.aldatra.imquestion.live;

import com.tencent.ilivesdk.ILiveCallBack;

class SilentLiveCallback implements ILiveCallBack {
    private final LiveGuestActivity activity;

    SilentLiveCallback(LiveGuestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
    }
}
