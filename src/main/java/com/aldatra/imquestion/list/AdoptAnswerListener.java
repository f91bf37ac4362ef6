/*
 * Positive-button handler for the adopt dialog. It posts question_id, together with the id of the
 * answer at the stored position, to json/solve with a progress text. The response goes to an
 * AdoptResponseCallback, which reads the list and the position back from this listener.
 */
package com.aldatra.imquestion.list;

import android.content.DialogInterface;

import com.zalvotia.utils.ApiClient;

class AdoptAnswerListener implements  DialogInterface.OnClickListener{
    final AnswerList answerList;
    final int position;
    AdoptAnswerListener(AnswerList l,int pos){
        this.answerList=l;
        this.position=pos;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiClient apiClient =new ApiClient(answerList.getActivity(),"json/solve");
        apiClient.putParam("question_id", answerList.questionItem.id);
        // position is read when the dialog is confirmed, not when it was opened, so it indexes
        // whatever item sits at that position then.
        apiClient.putParam("answer_id", answerList.getItem(position).id);
        apiClient.postFormAsync("正在采纳...", new AdoptResponseCallback(this));
    }
}
