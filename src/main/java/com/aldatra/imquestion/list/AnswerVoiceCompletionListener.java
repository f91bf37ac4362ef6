/*
 * When voice playback finishes, stops the list's shared play animation if one exists and resets
 * the tapped view's background to its idle drawable.
 */
package com.aldatra.imquestion.list;

import android.media.MediaPlayer;

import com.aldatra.imquestion.R;

class AnswerVoiceCompletionListener implements MediaPlayer.OnCompletionListener {

	final RecordPlayClickListener holder;

	AnswerVoiceCompletionListener(RecordPlayClickListener listener) {
		holder = listener;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (holder.answerList.recorderAnimation != null) {
			holder.answerList.recorderAnimation.stop();
		}
		holder.view.setBackgroundResource(R.drawable.adj);
	}
}
