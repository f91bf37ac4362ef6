/*
 * Logs the speech recognizer's init code and shows it in a home-screen tip when it is not
 * ErrorCode.SUCCESS; a successful init produces only the log line.
 */
package com.aldatra.imquestion;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.zalvotia.utils.LogUtils;

class HomeSpeechInitListener implements InitListener {
    final HomeActivity homeActivity;

    HomeSpeechInitListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onInit(int code) {
        LogUtils.log("SpeechRecognizer init() code = " + code);
        if (code != ErrorCode.SUCCESS) {
            homeActivity.showSpeechTip("初始化失败，错误码：" + code);
        }
    }
}
