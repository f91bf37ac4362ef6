package com.aldatra.imquestion.activity;

/**
 * 重新加载
 */
class ReloadRunnable implements Runnable {

    final AllServiceActivity activity;

    ReloadRunnable(AllServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This wraps the category reload so it can be posted as a Runnable.
        activity.loadCategories();
    }
}
