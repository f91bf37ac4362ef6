package com.aldatra.imquestion.conf;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.zalvotia.utils.LogUtils;

/**
 * Init result of the speech synthesizer. There is no screen to tell, so a failure is only logged.
 */
class SpeechInitListener implements InitListener {
    final MyApplication application;

    SpeechInitListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onInit(int code) {
        LogUtils.log("SpeechSynthesizer init() code = " + code);
        if (code != ErrorCode.SUCCESS) {
            LogUtils.log("初始化失败，错误码：" + code);
        }
    }
}
