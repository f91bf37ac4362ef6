/*
 * Animates a status line into the footer based on question.push_count. A count of zero gives a
 * no-one-received-this-yet message; otherwise a count of 3, for example, says 3 users were invited
 * and replies are awaited.
 */
package com.aldatra.imquestion.buyer;

class FooterDemandPushCountRunnable implements Runnable {
    FooterDemandPushCountRunnable(FooterDemandView view) { this.view = view; }

    final FooterDemandView view;

    @Override
    public void run() {
        String msg;

        if (view.question.push_count == 0) {
            msg = "此区域无人收到你发的内容，这是个机会哦！你可以在此区域做！";
        } else {
            msg = "已有" + view.question.push_count + "位用户收到了邀请,等待回复中";
        }

        view.messageText.typeText(msg);

    }
}
