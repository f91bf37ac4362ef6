package com.aldatra.imquestion.view;

/**
 * Adds 0.1 s to recordTime every 100 ms while recording and asks the handler to update the
 * volume shown.
 */
class TimeoutRunnable implements Runnable {
    final AudioRecorderButton button;

    TimeoutRunnable(AudioRecorderButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        while (button.isRecording) {
            try {
                Thread.sleep(100);
                button.recordTime += 0.1f;
                // MSG_UPDATE_VOLUME
                button.handler.sendEmptyMessage(0x111);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
