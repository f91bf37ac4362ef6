/*
 * Completes the seller's receive-order request. It deletes the stored push item, hides the
 * receive-order bar, appends the returned answer and sends the receive-question broadcast. It then
 * refreshes the question and opens LiveActivity hosted by the new answer.
 */
package com.aldatra.imquestion.seller;

import android.content.Intent;
import android.view.View;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.live.LiveActivity;
import com.aldatra.imquestion.util.JsonUtils;

class ReceiveOrderCallback extends ApiClient.ResponseHandler {
    final DemandSellerDetailActivity activity;

    ReceiveOrderCallback(DemandSellerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        activity.messageManager.deletePushItem(activity.question.id);
        activity.llReceiveOrder.setVisibility(View.GONE);
        AnswerItem answer = JsonUtils.gson.fromJson(responseBody, AnswerItem.class);
        // The logged-in user is attached because getView reads rating, order and comment counts
        // from answer.user.
        answer.user = activity.config.getUser();
        activity.answers.add(answer);
        activity.adapter.setAnswers(activity.answers);
        activity.listView.removeFooterView(activity.footerView);
        activity.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_receive_question"));
        activity.refreshQuestionDetail();
        // 加入直播
        Intent intent = new Intent(activity, LiveActivity.class);
        intent.putExtra("hostId", answer.id);
        intent.putExtra("guestAvatar", activity.question.getUserAvatar());
        activity.startActivity(intent);
    }

    @Override
    public void onError(int statusCode, String error_msg) {
        // A null error message shows no toast.
        if (error_msg != null)
            activity.showToast(error_msg);
    }
}
