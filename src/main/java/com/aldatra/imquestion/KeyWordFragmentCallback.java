/*
 * When AllKeyWordFragment reports it has finished, asks HomeActivity's messages fragment to
 * refresh its key words.
 */
package com.aldatra.imquestion;

import com.aldatra.imquestion.home.AllKeyWordFragment;

class KeyWordFragmentCallback implements AllKeyWordFragment.FinishListener {
    final HomeActivity activity;

    KeyWordFragmentCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.messagesFragment.refreshKeyWords();
    }
}
