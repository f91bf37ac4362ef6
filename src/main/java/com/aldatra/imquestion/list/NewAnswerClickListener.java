/*
 * Clicking the new-answer button hides it and inserts each pending answer at position 0 in list
 * order, so the last pending answer ends on top. The pending list is then cleared.
 */
package com.aldatra.imquestion.list;

import android.view.View;

class NewAnswerClickListener implements View.OnClickListener {
    final AnswerList answerList;
    NewAnswerClickListener(AnswerList l){
        this.answerList=l;
    }
    @Override
    public void onClick(View v) {
        answerList.newAnswerButton.setVisibility(View.GONE);
        for (int i=0;i<answerList.pendingAnswers.size();i++) {
            answerList.addAnswer(0, answerList.pendingAnswers.get(i));
        }
        answerList.pendingAnswers.clear();
    }
}
