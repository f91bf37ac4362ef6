/*
 * Passes a keyword change from a KeyWordView to AllKeyWordFragment, whose loadKeyWords runs again
 * on each change.
 */
package com.aldatra.imquestion.home;

import com.aldatra.imquestion.view.KeyWordView;

class AllKeyWordChangeListener implements KeyWordView.KeyWordChangeListener {
    final AllKeyWordFragment fragment;

    AllKeyWordChangeListener(AllKeyWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        fragment.loadKeyWords();
    }
}
