package com.aldatra.imquestion.live;

import com.tencent.ilivesdk.ILiveCallBack;

/**
 * Only success schedules runnable; a failed call schedules nothing.
 */
class PostDelayedCallback implements ILiveCallBack {
    private final LiveGuestActivity activity;

    PostDelayedCallback(LiveGuestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // Runs runnable on the activity's handler after a 1000 ms delay.
        activity.handler.postDelayed(activity.runnable, 1000);
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
    }
}
