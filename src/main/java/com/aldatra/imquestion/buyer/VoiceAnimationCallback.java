/*
 * Drives the voice playback animation: onPrepare swaps in the play_anim drawable and starts it,
 * and onStop stops it and restores the adj drawable.
 */
package com.aldatra.imquestion.buyer;

import android.graphics.drawable.AnimationDrawable;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.view.AudioPlayer;

class VoiceAnimationCallback implements AudioPlayer.PlaybackCallback {
    final PlayVoiceClickListener owner;

    VoiceAnimationCallback(PlayVoiceClickListener owner) {
        this.owner = owner;
    }

    public void onPrepare() {
        this.owner.view.recorderAnimView.setBackgroundResource(R.drawable.play_anim);
        // The started drawable is kept in view.recorderAnim so that onStop here and
        // VoiceCompletionListener can stop it later.
        this.owner.view.recorderAnim = ((AnimationDrawable) this.owner.view.recorderAnimView.getBackground());
        this.owner.view.recorderAnim.start();
    }

    public void onStop() {
        if (this.owner.view.recorderAnim != null) {
            this.owner.view.recorderAnim.stop();
        }
        this.owner.view.recorderAnimView.setBackgroundResource(R.drawable.adj);
    }
}
