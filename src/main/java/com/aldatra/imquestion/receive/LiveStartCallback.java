/*
 * Handles the reply to a request made for a pushed question. On success it parses an AnswerItem,
 * removes the question's push from view.messageStore, refreshes the list and opens LiveActivity.
 * On error it shows the server's message in a dialog.
 */
package com.aldatra.imquestion.receive;

import android.content.Intent;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;
import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.item.PushItem;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.live.LiveActivity;
import com.aldatra.imquestion.util.JsonUtils;

class LiveStartCallback extends ApiClient.ResponseHandler {
  final ReceiveView view;
  final PushItem push;
  final QuestionItem question;

  LiveStartCallback(ReceiveView view, PushItem push, QuestionItem question) {
    this.view = view;
    this.push = push;
    this.question = question;
  }

  @Override
  public void onSuccess(String content) {
    AnswerItem item = JsonUtils.gson.fromJson(content, AnswerItem.class);
    // The push is removed by the question's id, not by the push object held here.
    view.messageStore.deletePushItem(question.id);
    view.onRefresh();
    Intent intent = new Intent(view.activity, LiveActivity.class);
    // hostId carries the parsed AnswerItem's id, and guestAvatar carries the asker's raw avatar
    // value with no URL prefix added.
    intent.putExtra("hostId", item.id);
    intent.putExtra("guestAvatar", question.getUserAvatar());
    view.activity.startActivity(intent);
  }

  @Override
  public void onError(int errorNo, String strMsg) {
    // The error text (e.g. 需求已关闭) shows in a dialog the user closes. A null message shows nothing.
    if (strMsg != null)
      DialogManager.getInstance().showMessageDialog(view.activity, strMsg);
  }
}
