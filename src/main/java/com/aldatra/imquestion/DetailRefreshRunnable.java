/*
 * Wraps QuestionDetail.resetContainerWeight in a Runnable so the layout reset can be scheduled
 * instead of called directly.
 */
package com.aldatra.imquestion;

/**
 * 重置布局
 *
 */
class DetailRefreshRunnable implements Runnable {
    @Override
    public void run() {
        detail.resetContainerWeight();
    }

    final QuestionDetail detail;

    DetailRefreshRunnable(QuestionDetail detail) {
        this.detail = detail;
    }
}
