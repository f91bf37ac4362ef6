/*
 * Handles the order-creation request for ConfirmOrderActivity: a failure shows a fixed toast, and
 * success continues the flow by handing the parsed id to submitSolve.
 */
package com.aldatra.imquestion.buyer;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.util.JsonUtils;

/**
 * Parses the order-creation response as an AnswerItem and passes its id to submitSolve.
 */
class OrderCreateCallback extends ApiClient.ResponseHandler {
    final ConfirmOrderActivity activity;

    OrderCreateCallback(ConfirmOrderActivity confirmorderactivity) {
        activity = confirmorderactivity;
    }

    @Override
    public void onError(int i, String s)
    {
        activity.showToast("\u4E0B\u5355\u5931\u8D25");
    }

    @Override
    public void onSuccess(String s)
    {
        // The type token supplies AnswerItem as the Gson target; the parsed id is the only field
        // passed on.
        AnswerItem item = (AnswerItem)JsonUtils.gson.fromJson(s, (new AnswerItemTypeToken(this)).getType());
        activity.submitSolve(item.id);
    }
}
