/*
 * Runnable for the start screen that opens NewHomeActivity when the stored config reports a login,
 * and opens Login otherwise.
 */
package com.aldatra.imquestion;

class StartRedirectTask implements Runnable {
    final StartActivity startScreen;

    StartRedirectTask(StartActivity startScreen) {
        this.startScreen = startScreen;
    }

    @Override
    public void run() {
        if (startScreen.config.isLoggedIn()) {
            startScreen.openActivity(NewHomeActivity.class);
        } else {
            startScreen.openActivity(Login.class);
        }
    }
}
