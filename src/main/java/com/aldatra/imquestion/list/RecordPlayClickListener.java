/*
 * Click handler for a voice answer. It plays answerItem.record through AudioPlayer, passing a
 * completion listener and a play callback that both receive this listener. Through it they reach
 * the list, the answer and the animation view given at construction.
 */
package com.aldatra.imquestion.list;

import android.view.View;

import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.view.AudioPlayer;

class RecordPlayClickListener implements View.OnClickListener {
    final AnswerList answerList;
    final AnswerItem answerItem;
    final View view;
    RecordPlayClickListener(AnswerList l, AnswerItem item, View v){
        this.answerList=l;
        this.answerItem=item;
        this.view=v;
    }
    @Override
    public void onClick(View v) {
        AudioPlayer.play(answerItem.record, new AnswerVoiceCompletionListener(this), new AnswerVoicePlayCallback(this));
    }
}
