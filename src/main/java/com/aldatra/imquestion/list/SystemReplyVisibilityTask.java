/*
 * Deferred check posted by AnswerList.initList. It shows the system-reply view only when the
 * session user asked the question and total is 0, and hides it otherwise.
 */
package com.aldatra.imquestion.list;

import android.view.View;

import com.aldatra.imquestion.conf.UserSession;

class SystemReplyVisibilityTask implements Runnable{
    final AnswerList answerList;
    SystemReplyVisibilityTask(AnswerList l){
        this.answerList=l;
    }
    @Override
    public void run() {
        answerList.systemReplyView.setVisibility(answerList.questionItem.getUserId()== UserSession.getInstance(answerList.getActivity()).getUserId()&&answerList.questionItem.total==0 ? View.VISIBLE : View.GONE);
    }
}
