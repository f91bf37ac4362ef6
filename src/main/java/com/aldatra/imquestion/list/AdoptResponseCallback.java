/*
 * Handles the adopt request's result for AdoptAnswerListener. On success it shows a toast, records
 * the answer as the question's solve, and moves that answer to the top of the adapter. On error it
 * shows the server's info text.
 */
package com.aldatra.imquestion.list;

import com.zalvotia.utils.ApiClient;

class AdoptResponseCallback extends ApiClient.ResponseHandler {
    final AdoptAnswerListener adoptListener;
    AdoptResponseCallback(AdoptAnswerListener l){
        adoptListener=l;
    }
    @Override
    public void onSuccess(String info) {
        adoptListener.answerList.showToast("采纳成功");
        // solve must be assigned before the removal below: once the item is removed,
        // getItem(position) would return a different answer.
        adoptListener.answerList.questionItem.solve =adoptListener.answerList.getItem(adoptListener.position);
        adoptListener.answerList.getAdapter().removeItem(adoptListener.answerList.getItem(adoptListener.position));
        // Inserts questionItem.solve rather than calling getItem(position) again, because after
        // the removal that position refers to the next answer.
        adoptListener.answerList.getAdapter().insertItem(0,adoptListener.answerList.questionItem.solve);
    }

    @Override
    public void onError(int state, String info) {
        adoptListener.answerList.showToast(info);
    }
}
