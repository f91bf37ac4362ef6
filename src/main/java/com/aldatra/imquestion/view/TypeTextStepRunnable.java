/*
 * Performs one typing step: it shows one more character of the target text and rearms the timer,
 * or, once the full length is shown, stops the timer and reports finish. For example, with target
 * "abc", showing "ab" becomes "abc", and the next step finishes.
 */
package com.aldatra.imquestion.view;

class TypeTextStepRunnable implements Runnable{
    final TypeTextView.TypeTickTask task;

    TypeTextStepRunnable(TypeTextView.TypeTickTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.view.getText().toString().length() < task.view.text.length()) {
            task.view.setText(task.view.text.substring(0, (task.view.getText().toString().length() + 1)));
            task.view.startTimer();
        } else {
            task.view.cancelTimer();
            if (task.view.typeListener != null)
                task.view.typeListener.onTypeFinish();
        }
    }
}
