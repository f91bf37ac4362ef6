package com.aldatra.imquestion.view;

/**
 * Counts how long the button is held, in steps of 0.1 s, while isTouching stays set.
 */
class RecordRunnable implements Runnable {
    final AudioRecorderButton button;

    RecordRunnable(AudioRecorderButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        // The thread is started just before isTouching is set, so the flag is read after the
        // first sleep.
        while (true) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!button.isTouching) {
                return;
            }
            button.pressDuration += 0.1f;
        }
    }
}
