/*
 * Handles an ILive SDK call's result. On success it sends group command 1, then C2C command 2051
 * to the host, then calls upToVideoMember. On error it shows a toast and backs out.
 */
package com.aldatra.imquestion.live;

import com.tencent.ilivesdk.ILiveCallBack;

class AnchorOfflineCallback implements ILiveCallBack {
    private final LiveGuestActivity activity;

    AnchorOfflineCallback(LiveGuestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.sendGroupCommand(1, "");
        activity.sendC2cCommand(2051, "", String.valueOf(activity.hostId));
        activity.upToVideoMember();
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        activity.showToast("主播不在");
        activity.onBackPressed();
    }
}
