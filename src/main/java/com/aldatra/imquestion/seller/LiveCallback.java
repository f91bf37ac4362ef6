package com.aldatra.imquestion.seller;

import com.tencent.ilivesdk.ILiveCallBack;

/**
 * Marks the session as locating once the live SDK call succeeds.
 */
class LiveCallback implements ILiveCallBack {
    final DemandSellerDetailActivity activity;

    LiveCallback(DemandSellerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.userSession.isLocating = true;
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {

    }
}
