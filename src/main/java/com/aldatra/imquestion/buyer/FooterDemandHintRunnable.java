/*
 * When run, animates a fixed hint into the footer's description text, asking the user to describe
 * their need in the input box first.
 */
package com.aldatra.imquestion.buyer;

class FooterDemandHintRunnable implements Runnable {
    FooterDemandHintRunnable(FooterDemandView view) { this.view = view; }

    final FooterDemandView view;

    @Override
    public void run() {
        String msg = "可以在输入框里先描述你的具体需求";
        view.messageDesText.typeText(msg);
    }
}
