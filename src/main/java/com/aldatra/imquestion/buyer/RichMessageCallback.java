/*
 * Once a rich message is stored, records it, its target user id and its new message id in the
 * view's userConfig as pending data. Errors are ignored.
 */
package com.aldatra.imquestion.buyer;

import com.aldatra.imquestion.item.UserItem;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

class RichMessageCallback extends RongIMClient.ResultCallback {
    final HeadDemandChatClickListener owner;
    final RichContentMessage richContentMessage;
    final UserItem userItem;

    RichMessageCallback(HeadDemandChatClickListener owner, RichContentMessage richContentMessage, UserItem userItem) {
        this.owner = owner;
        this.richContentMessage = richContentMessage;
        this.userItem = userItem;
    }

    public void onSuccess(Object result) {
        // The SDK hands back an Object, which is cast to Message to read the id.
        saveMessage((Message) result);
    }

    public void onError(RongIMClient.ErrorCode errorCode) {
    }

    public void saveMessage(Message message) {
        this.owner.view.userConfig.setRichContentMessage(this.richContentMessage);
        // The target id is stored as text, so user 42 becomes "42".
        this.owner.view.userConfig.setPendingTargetId("" + this.userItem.id);
        this.owner.view.userConfig.setPendingMessageId(message.getMessageId());
    }
}
