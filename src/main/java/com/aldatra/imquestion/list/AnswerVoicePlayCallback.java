/*
 * Drives the play animation for a voice answer. Preparing swaps in the animated background and
 * stores it on the list so completion or stop can halt it; stopping halts it and restores the idle
 * drawable.
 */
package com.aldatra.imquestion.list;

import android.graphics.drawable.AnimationDrawable;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.view.AudioPlayer;

class AnswerVoicePlayCallback implements AudioPlayer.PlaybackCallback {

	final RecordPlayClickListener holder;

	AnswerVoicePlayCallback(RecordPlayClickListener listener) {
		holder = listener;
	}

	@Override
	public void onPrepare() {
		holder.view.setBackgroundResource(R.drawable.play_anim);
		holder.answerList.recorderAnimation = (AnimationDrawable) holder.view.getBackground();
		holder.answerList.recorderAnimation.start();
	}

	@Override
	public void onStop() {
		if (holder.answerList.recorderAnimation != null) {
			holder.answerList.recorderAnimation.stop();
		}
		holder.view.setBackgroundResource(R.drawable.adj);
	}
}
