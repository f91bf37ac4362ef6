/*
 * Starts a typing animation by storing the text and speed on the view and emptying the shown text
 * so typing begins at zero characters. It then starts the timer and notifies the optional
 * listener.
 */
package com.aldatra.imquestion.view;

class TypeTextStartRunnable implements Runnable{
    final TypeTextView view;
    final String text;
    final int speed;

    TypeTextStartRunnable(TypeTextView view, String text, int speed) {
        this.view = view;
        this.text = text;
        this.speed = speed;
    }

    @Override
    public void run() {
        view.text = text;
        view.speed = speed;
        view.setText("");
        view.startTimer();
        if (view.typeListener != null)
            view.typeListener.onTypeStart();
    }
}
