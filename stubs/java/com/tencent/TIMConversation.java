/*
 * Stand-in for Tencent IM SDK's conversation (com.tencent.TIMConversation): only its peer id.
 */
package com.tencent;

public class TIMConversation {
    private final String peer;

    public TIMConversation(String peer) {
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }
}
