/*
 * Applies a freshly fetched question to the demand detail screen. The parsed QuestionItem is
 * stored on the activity, then pushed to the header, footer and list adapter, after which keywords
 * are loaded. The send bar is hidden once the order is finished, accepted, overdue for acceptance
 * or commented on by either side. Errors only show the server message.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import com.google.gson.Gson;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.QuestionItem;

class DemandDetailRefreshCallback extends ApiClient.ResponseHandler {
    DemandDetailRefreshCallback(DemandDetailActivity activity, boolean what) {
        this.activity = activity;
        refresh = what;
    }

    /**
     * Only the footer's setData receives this flag; the header and adapter are updated the same
     * way either way.
     */
    final boolean refresh;
    final DemandDetailActivity activity;

    @Override
    public void onSuccess(String content) {
        // Assigned first because every following call reads the question back from the activity.
        activity.question = new Gson().fromJson(content, QuestionItem.class);
        activity.headerView.setData(activity.question, activity.config, activity.getSupportFragmentManager(), 1);

        activity.footerView.setData(activity.question, refresh);
        activity.adapter.setQuestion(activity.question);
        activity.loadKeywords();

        // Orders with no state skip the comparison and leave the send bar as it is.
        if (activity.question.getOrderState() != null) {
            if (
                    activity.question.getOrderState().equals("TRADE_FINISHED") // 交易完成
                            ||activity.question.getOrderState().equals("TRADE_BUYER_CHECK_OK") // 买家验收通过
                            ||activity.question.getOrderState().equals("TRADE_BUYER_CHECK_TIMEOUT") // 买家逾期未验收
                            ||activity.question.getOrderState().equals("TRADE_BUYER_COMMENTED") // 买家已评价
                            ||activity.question.getOrderState().equals("TRADE_SELLER_COMMENTED")
                    ){
                activity.ll_send.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onError(int code, String msg) {
        activity.showMessage(msg);
    }
}
