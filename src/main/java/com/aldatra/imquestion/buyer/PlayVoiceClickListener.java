/*
 * Plays the first voice clip from the upload server, wiring completion and playback callbacks that
 * drive the view's recorder animation.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import com.aldatra.imquestion.view.AudioPlayer;

class PlayVoiceClickListener implements View.OnClickListener {
    final HeadDemandView view;
    final String[] voices;

    PlayVoiceClickListener(HeadDemandView view, String[] voices) {
        this.view = view;
        this.voices = voices;
    }

    public void onClick(View v) {
        // Only voices[0] is played, so the array must hold at least one entry.
        String url = "http://cms.questions.example/upload/" + this.voices[0];
        AudioPlayer.play(url, new VoiceCompletionListener(this), new VoiceAnimationCallback(this));
    }
}
