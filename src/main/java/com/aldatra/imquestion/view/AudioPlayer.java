/*
 * Plays one audio file at a time through a single shared static MediaPlayer, and play works as a
 * toggle: it stops a clip that is playing, or else loads and starts the given file. The player is
 * created on first use with an error listener that resets it. Later plays reuse it through reset,
 * and release drops it so the next play builds a new one. pause and resume share the paused flag,
 * and resume acts only while that flag is true.
 */
package com.aldatra.imquestion.view;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

//播放器
public class AudioPlayer {
    /**
     * Package-visible so PlayerErrorResetListener can reset it; null before the first play and
     * after release.
     */
    static MediaPlayer player;
    private static boolean paused;

    //播放或停止
    public static void play(String audioFile, MediaPlayer.OnCompletionListener listener,
                            PlaybackCallback callback) {
        if (player != null && player.isPlaying()) {
            player.stop();
            callback.onStop();
        } else {
            callback.onPrepare();
            if (player == null) {
                player = new MediaPlayer();
                //设置播放有问题时，让player继续回到可用状态
                player.setOnErrorListener(new PlayerErrorResetListener());
            } else {
                // reset puts a reused player back in its idle state, which setDataSource requires.
                player.reset();
            }
            try {
                //设置音频流的类型
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                //注册一个监听器，当播放完毕的时候执行
                player.setOnCompletionListener(listener);
                //设置要播放的音频文件的位置
                player.setDataSource(audioFile);
                //同步装载媒体资源
                player.prepare();
                //开始播放
                player.start();
            } catch (IOException e) {
                // A failed load is logged and reported through onStop, since onPrepare has already run.
                e.printStackTrace();
                callback.onStop();
            }
        }
    }

    //暂停
    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            //设置暂停状态
            paused = true;
        }
    }

    //继续
    public static void resume() {
        if (player != null && paused) {
            player.start();
            //清除暂停状态
            paused = false;
        }
    }

    //终止
    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    //回调
    public interface PlaybackCallback {
        //开始装载播放前调用此方法
        void onPrepare();
        //播放器停止时调用此方法
        void onStop();
    }
}
