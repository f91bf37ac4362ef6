/*
 * Resets AudioPlayer's shared player on a playback error so the next play can load a new file.
 */
package com.aldatra.imquestion.view;

import android.media.MediaPlayer;

//播放失败
final class PlayerErrorResetListener implements MediaPlayer.OnErrorListener {
    //在onError()方法中返回false将导致OnCompletionListener被调用
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AudioPlayer.player.reset();
        return false;
    }
}
