/*
 * Looks up keyWords through SearchUtils under the "allKeyWords" key and stores the result in
 * SearchActivity.models. It then posts KeyWordDisplayTask to the UI thread to show it.
 */
package com.aldatra.imquestion.activity;

import com.aldatra.imquestion.util.SearchUtils;

/**
 * 读取关键字
 */
class KeyWordLoadTask implements Runnable {
    final SearchActivity activity;
    final String keyWords;

    KeyWordLoadTask(SearchActivity activity, String keyWords) {
        this.activity = activity;
        this.keyWords = keyWords;
    }

    @Override
    public void run() {
        activity.models = SearchUtils.searchKeyWords(activity, "allKeyWords", keyWords.toString()
        );
        // models is written before the post, so the display task reads this search's result.
        activity.runOnUiThread(new KeyWordDisplayTask(this));
    }
}
