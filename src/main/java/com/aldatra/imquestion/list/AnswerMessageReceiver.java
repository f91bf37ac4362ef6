/*
 * Receives broadcasts for an open answer list. A pushed answer is inserted at the top when it
 * belongs to the shown question, and a private message is passed to the list for display. The
 * receiver reads the list's current question on every broadcast.
 */
package com.aldatra.imquestion.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvotia.utils.LogUtils;
import com.aldatra.imquestion.item.PushItem;

import app.database.QuestionDbHelper;

class AnswerMessageReceiver extends BroadcastReceiver {

	final AnswerList answerList;

	AnswerMessageReceiver(AnswerList list) {
		answerList = list;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtils.log("onReceive action " + intent.getAction());
		if ("com.aldatra.imquestion.broadcast_get_answer".equals(intent.getAction())) {
			LogUtils.log("broadcast get answer in answer list");
			PushItem pushData = (PushItem) intent.getSerializableExtra("item");
			// Each link is checked before the id comparison because a push may carry no answer, or
			// an answer without its question; only a matching question id reaches the list.
			if (pushData.answer != null && pushData.answer.question != null && pushData.answer.question.id == answerList.questionItem.id) {
				answerList.addAnswer(0, pushData.answer);
			}

			// The question is marked read for any answer broadcast, even when the pushed answer
			// belonged to another question and was not inserted.
			QuestionDbHelper.getInstance(context).markQuestionRead(answerList.questionItem.id);
		} else if ("com.aldatra.imquestion.broadcast_get_message".equals(intent.getAction())) {
			LogUtils.log("broadcast get message in answer list");
			String userId = intent.getStringExtra("userId");
			String content = intent.getStringExtra("content");

			answerList.showPrivateMessage(userId, content);
		}
	}
}
