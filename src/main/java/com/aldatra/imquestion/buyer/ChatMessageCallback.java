/*
 * Result callback for a rich message inserted from BuyerDemandDialog; on success it records the
 * message, the answerer's id as target and the new message id in UserSession as pending values,
 * and on error it does nothing.
 */
package com.aldatra.imquestion.buyer;

import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.AnswerItem;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

class ChatMessageCallback extends RongIMClient.ResultCallback {
    final BuyerDemandDialog owner;
    final UserSession session;
    final RichContentMessage richMessage;
    final AnswerItem item;

    ChatMessageCallback(BuyerDemandDialog buyerdemanddialog, UserSession usersession, RichContentMessage richcontentmessage, AnswerItem answeritem) {
        owner = buyerdemanddialog;
        session = usersession;
        richMessage = richcontentmessage;
        item = answeritem;
    }

    @Override
    public void onSuccess(Object obj)
    {
        // The untyped callback delivers a Message, cast here; any other result type would throw
        // ClassCastException.
        onMessageSent((Message)obj);
    }

    public void onMessageSent(Message message)
    {
        session.setRichContentMessage(richMessage);
        session.setPendingTargetId("" + item.user_id);
        session.setPendingMessageId(message.getMessageId());
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorcode)
    {
    }
}
