/*
 * Stand-in for Tencent LiveSDK's message kinds (com.tencent.livesdk.ILVText), not on Maven. Plain
 * stand-in: only the message-type enum the app names.
 */
package com.tencent.livesdk;

public class ILVText {
    public enum ILVTextType {
        eC2CMsg,
        eGroupMsg
    }
}
