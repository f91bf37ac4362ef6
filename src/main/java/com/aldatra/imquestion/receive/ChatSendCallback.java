/*
 * Receives the result of inserting the question card into the private chat. On success it stores
 * the card, the asker's id as the pending target and the inserted message's id in UserSession.
 * onError does nothing, so after a failed insert the session keeps its earlier values.
 */
package com.aldatra.imquestion.receive;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

import com.aldatra.imquestion.conf.UserSession;

class ChatSendCallback extends RongIMClient.ResultCallback {
  private final ChatClickListener chatListener;
  private final UserSession session;
  private final RichContentMessage message;


  ChatSendCallback(ChatClickListener chatListener, UserSession session, RichContentMessage message) {
    this.chatListener = chatListener;
    this.session = session;
    this.message = message;
  }

  @Override
  public void onSuccess(Object o) {
    // The result object is cast to Message; a result of another type throws ClassCastException.
    Message message = (Message) o;
    saveSentMessage(message);
  }

  @Override
  public void onError(RongIMClient.ErrorCode errorCode) {

  }

  /**
   * The stored card is the one captured at construction; only the message id is read from
   * sentMessage.
   */
  public void saveSentMessage(Message sentMessage)
  {
    session.setRichContentMessage(message);
    session.setPendingTargetId(chatListener.item.getUserId() + "");
    session.setPendingMessageId(sentMessage.getMessageId());
  }
}
