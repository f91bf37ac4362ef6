/*
 * Finishes the pending rich-message send started by OutgoingMessageListener. Success clears the
 * message from the shared session; errors are ignored and leave it pending for the next outgoing
 * message.
 */
package com.aldatra.imquestion.util;

import com.aldatra.imquestion.conf.UserSession;

import io.rong.imlib.RongIMClient;
import io.rong.message.RichContentMessage;

class RichMessageSendCallback extends RongIMClient.SendMessageCallback {
    final OutgoingMessageListener owner;
    final UserSession chatConfig;

    RichMessageSendCallback(OutgoingMessageListener outgoingMessageListener, UserSession chatConfig) {
        this.owner = outgoingMessageListener;
        this.chatConfig = chatConfig;
    }

    @Override
    public void onSuccess(Object t) {
        // The library reports the new message id as an Object, which is cast to Integer here.
        onSendSuccess((Integer) t);
    }

    @Override
    public void onError(Integer errorCode, RongIMClient.ErrorCode msg) {

    }

    public void onSendSuccess(Integer messageId) {
        chatConfig.setRichContentMessage((RichContentMessage) null);
    }
}
