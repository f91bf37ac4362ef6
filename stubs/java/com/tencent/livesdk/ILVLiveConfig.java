/*
 * Stand-in for Tencent LiveSDK's configuration (com.tencent.livesdk.ILVLiveConfig), not on Maven.
 * Plain stand-in: it keeps the IM message listener the app registers, so that the app's own
 * message handling can be driven through getMessageListener().
 */
package com.tencent.livesdk;

import com.tencent.TIMMessageListener;

public class ILVLiveConfig {
    private TIMMessageListener messageListener;

    public ILVLiveConfig messageListener(TIMMessageListener listener) {
        messageListener = listener;
        return this;
    }

    public TIMMessageListener getMessageListener() {
        return messageListener;
    }
}
