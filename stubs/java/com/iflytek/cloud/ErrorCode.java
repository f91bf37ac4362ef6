/*
 * Stand-in for iFlytek MSC speech SDK (com.iflytek.cloud), not on Maven; the real one needs a
 * speech engine, the network and a microphone. Plain stand-in: the success code the app compares
 * with, and the code of a missing speech component.
 */
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;
}
