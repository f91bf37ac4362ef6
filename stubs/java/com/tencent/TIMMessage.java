/*
 * Stand-in for Tencent IM SDK's message (com.tencent.TIMMessage), not served with this package.
 * Plain stand-in: a list of elements with a sender; the sender profile and conversation are null
 * unless set.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private String sender;
    private TIMUserProfile senderProfile;
    private TIMConversation conversation;

    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public long getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int index) {
        return elements.get(index);
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public TIMUserProfile getSenderProfile() {
        return senderProfile;
    }

    public void setSenderProfile(TIMUserProfile profile) {
        senderProfile = profile;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public void setConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }
}
