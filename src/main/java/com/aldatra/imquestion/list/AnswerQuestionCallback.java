/*
 * Replaces the answer list's question with the parsed response JSON and redraws the header from
 * it; a failed request instead shows the error message as the list content.
 */
package com.aldatra.imquestion.list;

import com.google.gson.Gson;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.QuestionItem;

class AnswerQuestionCallback extends ApiClient.ResponseHandler {

	final AnswerList answerList;

	AnswerQuestionCallback(AnswerList list) {
		answerList = list;
	}

	@Override
	public void onSuccess(String res) {
		answerList.questionItem = new Gson().fromJson(res, QuestionItem.class);
		answerList.fillHeader();
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		answerList.setContent(errorMessage);
	}
}
