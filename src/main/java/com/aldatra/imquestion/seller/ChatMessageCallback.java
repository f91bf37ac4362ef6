/*
 * Receives the result of inserting the chat's rich message. On success it records the message
 * content, the answerer's id as target and the stored message id in the UserSession as the pending
 * message. onError is empty, so a failed insert records nothing and leaves any earlier pending
 * values in place.
 */
package com.aldatra.imquestion.seller;

import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.UserItem;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

class ChatMessageCallback extends RongIMClient.ResultCallback {
    final AnswerListAdapter adapter;
    final UserSession userConfig;
    final RichContentMessage message;
    final UserItem user;

    ChatMessageCallback(AnswerListAdapter adapter, UserSession userConfig, RichContentMessage message, UserItem user) {
        this.adapter = adapter;
        this.userConfig = userConfig;
        this.message = message;
        this.user = user;
    }

    @Override
    public void onSuccess(Object o) {
        Message insertedMessage = (Message) o;
        handleInsertedMessage(insertedMessage);
    }

    public void handleInsertedMessage(Message result) {
        userConfig.setRichContentMessage(message);
        userConfig.setPendingTargetId("" + user.id);
        userConfig.setPendingMessageId(result.getMessageId());
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
