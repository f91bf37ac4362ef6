/*
 * Stand-in for Tencent iLive SDK (com.tencent.ilivesdk), which is not on Maven. Plain stand-in of a
 * camera/microphone device and video renderer: the callback every asynchronous iLive call answers.
 */
package com.tencent.ilivesdk;

public interface ILiveCallBack<T> {
    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
