/*
 * Typing-animation listener for the footer that does nothing at either the start or the end of the
 * animation.
 */
package com.aldatra.imquestion.buyer;

import com.aldatra.imquestion.view.TypeTextView;

class FooterDemandEmptyTypeListener implements TypeTextView.TypeViewListener {
    FooterDemandEmptyTypeListener(FooterDemandView view) { this.view = view; }

    final FooterDemandView view;

    @Override
    public void onTypeStart() {
    }

    @Override
    public void onTypeFinish() {
    }
}
