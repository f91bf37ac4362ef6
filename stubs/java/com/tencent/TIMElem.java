/*
 * Stand-in for Tencent IM SDK's message element (com.tencent.TIMElem): one part of a TIMMessage.
 */
package com.tencent;

public class TIMElem {
    protected TIMElemType type;

    public TIMElemType getType() {
        return type;
    }
}
