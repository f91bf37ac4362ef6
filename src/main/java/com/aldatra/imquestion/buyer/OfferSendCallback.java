/*
 * Records, after RongIM reports a sent offer message, what the UserSession needs to follow it up:
 * the rich message, the offer author's id as the target and the stored message id.
 */
package com.aldatra.imquestion.buyer;

import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.AnswerOfferItem;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

class OfferSendCallback extends RongIMClient.ResultCallback<Message> {
    final RichContentMessage richMessage;
    final AnswerOfferItem offer;
    final UserSession session;
    final BuyerAnswerAdapter adapter;

    OfferSendCallback(BuyerAnswerAdapter adapter, UserSession userSession, RichContentMessage richContentMessage, AnswerOfferItem offer) {
        this.adapter = adapter;
        this.session = userSession;
        this.richMessage = richContentMessage;
        this.offer = offer;
    }

    @Override
    public void onSuccess(Message message) {
        handleSent(message);
    }

    /**
     * Errors are ignored, so the session keeps whatever pending values it held before.
     */
    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }

    /**
     * The target id is the offer's numeric user_id turned into a string by concatenation. For
     * example, 42 becomes "42".
     */
    public void handleSent(Message message) {
        this.session.setRichContentMessage(this.richMessage);
        this.session.setPendingTargetId(this.offer.user_id + "");
        this.session.setPendingMessageId(message.getMessageId());
    }
}
