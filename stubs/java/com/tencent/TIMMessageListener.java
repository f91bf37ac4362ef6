/*
 * Stand-in for Tencent IM SDK's new-message listener (com.tencent.TIMMessageListener). The app
 * registers one (util.IMMessageNotifier) through ILVLiveConfig.messageListener; the stand-in only
 * keeps it, so new messages come only from whoever calls onNewMessages (e.g. a test).
 */
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
