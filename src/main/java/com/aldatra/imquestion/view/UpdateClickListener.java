/*
 * A single process-wide MediaRecorder wrapper. prepareAudio starts recording into a new randomly
 * named .amr file and then tells the StateListener. getVoiceLevel samples loudness while
 * recording. release stops and keeps the file, while cancel stops and deletes it. The expected
 * order is prepareAudio, then any number of getVoiceLevel calls, then release or cancel.
 */
package com.aldatra.imquestion.view;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * 录音管理：one MediaRecorder writing AMR files into the directory given to getInstance.
 */
class UpdateClickListener {

    interface StateListener {
        void wellPrepared();
    }

    /**
     * Created by the first getInstance call; later calls get that same instance whatever dir they
     * pass.
     */
    private static UpdateClickListener instance;

    private final String dir;
    private MediaRecorder recorder;
    private String currentFilePath;
    /**
     * True only between a successful start and release, so getVoiceLevel never reads a recorder
     * that was not started.
     */
    private boolean prepared;
    private StateListener stateListener;

    private UpdateClickListener(String dir) {
        this.dir = dir;
    }

    static synchronized UpdateClickListener getInstance(String dir) {
        if (instance == null) {
            instance = new UpdateClickListener(dir);
        }
        return instance;
    }

    void setOnAudioStateListener(StateListener listener) {
        stateListener = listener;
    }

    /**
     * Starts recording into a new file and then reports wellPrepared.
     */
    void prepareAudio() {
        // Cleared first, so a failed prepare leaves getVoiceLevel returning 1.
        prepared = false;
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // A random UUID name keeps recordings from overwriting each other in the same folder.
        File file = new File(folder, UUID.randomUUID().toString() + ".amr");
        currentFilePath = file.getAbsolutePath();
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then output format, then encoder, then output
        // file, before prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(currentFilePath);
        try {
            recorder.prepare();
            recorder.start();
            // Set only after start succeeds; on IOException no wellPrepared is reported.
            prepared = true;
            if (stateListener != null) {
                stateListener.wellPrepared();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 1 for silence up to max for the loudest input.
     */
    int getVoiceLevel(int max) {
        if (prepared) {
            // getMaxAmplitude gives the peak since the previous call, up to 32767. With max 7, a
            // peak of 16384 gives 7*16384/32768 + 1 = 4, and 32767 gives 6 + 1 = 7.
            return max * recorder.getMaxAmplitude() / 32768 + 1;
        }
        return 1;
    }

    /**
     * Stops recording and keeps the file.
     */
    void release() {
        // Cleared before stopping, so a volume poll racing this call sees 1 rather than touching a
        // released recorder.
        prepared = false;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when nothing was recorded yet.
            }
            recorder.release();
            // Nulling the recorder makes a second release or cancel skip the stop and release
            // calls.
            recorder = null;
        }
    }

    /**
     * Stops recording and deletes the file.
     */
    void cancel() {
        // The recorder is stopped and released before the file is deleted.
        release();
        if (currentFilePath != null) {
            new File(currentFilePath).delete();
            // Reset so a repeated cancel deletes nothing, and getCurrentFilePath returns null
            // afterwards.
            currentFilePath = null;
        }
    }

    String getCurrentFilePath() {
        return currentFilePath;
    }
}
