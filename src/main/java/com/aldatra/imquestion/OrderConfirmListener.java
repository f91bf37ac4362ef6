/*
 * Works through the shared static NewHomeActivity.answerQueue after the buyer demand dialog
 * closes. A pay dismissal with more entries reuses the same dialog for the entry at index 1; any
 * other case empties the queue.
 */
package com.aldatra.imquestion;

import com.aldatra.imquestion.buyer.BuyerDemandDialog;
import com.aldatra.imquestion.item.AnswerItem;

import java.util.Iterator;

/**
 * 对话框关闭回调:
 * 确认后继续弹出队列中的下一项
 *
 */
class OrderConfirmListener implements BuyerDemandDialog.DismissListener {
    /**
     * 关闭后处理 answerQueue 队列
     * @param pay true 且队列中不止一项时弹出第二项并将其移出队列, 否则清空队列
     */
    @Override
    public void onDismiss(boolean pay) {
        if (pay) {
            if (NewHomeActivity.answerQueue.size() > 1) {
                dialog.setAutoDismiss(true);
                dialog.bindAnswer(NewHomeActivity.answerQueue.get(1));
                dialog.show();

                // Walks the iterator to remove index 1, the entry just shown. Example: [A,B,C]
                // becomes [A,C].
                int i = 0;
                for(Iterator<AnswerItem> iterator = NewHomeActivity.answerQueue.iterator(); iterator.hasNext();){
                    iterator.next();
                    if (i == 1) {
                        iterator.remove();
                        break;
                    }
                    i++;
                }
            } else {
                // With one entry or none, there is nothing left to show.
                NewHomeActivity.answerQueue.clear();
            }
        } else {
            NewHomeActivity.answerQueue.clear();
        }
    }

    final NewHomeActivity activity;
    final BuyerDemandDialog dialog;

    OrderConfirmListener(NewHomeActivity activity, BuyerDemandDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
