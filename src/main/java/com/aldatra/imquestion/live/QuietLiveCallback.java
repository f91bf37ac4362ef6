/*
 * ILive SDK callback with empty success and error handlers; callers passing it get no reaction
 * either way.
 */
package com.aldatra.imquestion.live;

import com.tencent.ilivesdk.ILiveCallBack;

class QuietLiveCallback implements ILiveCallBack {
    private final LiveGuestActivity activity;

    QuietLiveCallback(LiveGuestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
    }
}
