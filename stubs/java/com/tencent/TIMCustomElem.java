/*
 * Stand-in for Tencent IM SDK's custom element (com.tencent.TIMCustomElem): bytes the live screens
 * read as JSON ({"userAction":…}).
 */
package com.tencent;

public class TIMCustomElem extends TIMElem {
    private byte[] data;

    public TIMCustomElem() {
        type = TIMElemType.Custom;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
