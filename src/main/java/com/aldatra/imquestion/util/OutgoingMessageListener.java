/*
 * Sends a pending rich-content message along with the user's next send. When the session holds
 * one, it goes out as a separate private message to the session's pending target id, and the
 * user's own message passes through unchanged.
 */
package com.aldatra.imquestion.util;

import android.content.Context;

import com.aldatra.imquestion.conf.UserSession;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

final class OutgoingMessageListener implements RongIM.OnSendMessageListener {
    final Context context;

    OutgoingMessageListener(Context context) {
        this.context = context;
    }


    @Override
    public Message onSend(Message message) {
        UserSession chatConfig = UserSession.getInstance(context);
        if (chatConfig.getRichContentMessage() != null) {
            RichContentMessage richContent = chatConfig.getRichContentMessage();
            // getPendingTargetId() is passed as the target id of the extra message.
            Message richMessage = Message.obtain(chatConfig.getPendingTargetId(),
                    Conversation.ConversationType.PRIVATE, richContent);
            // Only RichMessageSendCallback clears the pending message, and only on success. Until
            // then every outgoing message sends it again.
            RongIMClient.getInstance().sendMessage(richMessage, null, null,
                    new RichMessageSendCallback(this, chatConfig));
        }

        return message;
    }


    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        return false;
    }
}
