package com.aldatra.imquestion.seller;

import com.tencent.ilivesdk.ILiveCallBack;

/**
 * Marks iLive as logged in once the login call succeeds.
 */
class LiveCallback implements ILiveCallBack {
    final DemandSellerDetailActivity activity;

    LiveCallback(DemandSellerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.config.iliveLoggedIn = true;
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {

    }
}
