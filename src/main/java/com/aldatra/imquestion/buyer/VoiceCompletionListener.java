/*
 * When a clip finishes, stops the animation kept in view.recorderAnim if one was started and
 * restores the adj drawable, mirroring VoiceAnimationCallback.onStop.
 */
package com.aldatra.imquestion.buyer;

import android.media.MediaPlayer;

import com.aldatra.imquestion.R;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final PlayVoiceClickListener owner;

    VoiceCompletionListener(PlayVoiceClickListener owner) {
        this.owner = owner;
    }

    public void onCompletion(MediaPlayer player) {
        if (this.owner.view.recorderAnim != null) {
            this.owner.view.recorderAnim.stop();
        }
        this.owner.view.recorderAnimView.setBackgroundResource(R.drawable.adj);
    }
}
