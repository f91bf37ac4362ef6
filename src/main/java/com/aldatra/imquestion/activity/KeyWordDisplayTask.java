/*
 * Runs on the UI thread after KeyWordLoadTask. It shows the keyword list filled with the loaded
 * models, or the add-keyword panel when the search found nothing.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

/**
 * 显示关键字
 */
class KeyWordDisplayTask implements Runnable {
    final KeyWordLoadTask task;

    KeyWordDisplayTask(KeyWordLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A null result leaves both views as they were.
        if (task.activity.models != null) {
            if (task.activity.models.size() > 0) {
                task.activity.ll_add_key_word.setVisibility(View.GONE);
                task.activity.lvKeyWords.setVisibility(View.VISIBLE);
                // Data is set on the adapter before it is attached to the list.
                task.activity.searchAdapter.setData(task.activity.models);
                task.activity.lvKeyWords.setAdapter(task.activity.searchAdapter);
            } else {
                task.activity.ll_add_key_word.setVisibility(View.VISIBLE);
                task.activity.lvKeyWords.setVisibility(View.GONE);
            }
        }
    }
}
