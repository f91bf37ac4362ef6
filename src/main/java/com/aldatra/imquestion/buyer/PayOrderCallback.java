/*
 * Handles the pay-order response for ConfirmOrderActivity: success parses a ConfirmOrder, opens
 * GoPayActivity with it and finishes the confirm screen, while an error shows the server message
 * when one is given.
 */
package com.aldatra.imquestion.buyer;

import android.content.Intent;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.ConfirmOrder;
import com.aldatra.imquestion.util.JsonUtils;

class PayOrderCallback extends ApiClient.ResponseHandler {
    final ConfirmOrderActivity activity;

    PayOrderCallback(ConfirmOrderActivity confirmorderactivity) {
        activity = confirmorderactivity;
    }

    @Override
    public void onError(int i, String s)
    {
        // A null message shows no toast, so that failure passes with no feedback.
        if (s != null)
            activity.showToast(s);
    }

    @Override
    public void onSuccess(String s)
    {
        try
        {
            // Any exception from parsing or starting the activity is caught and ignored, leaving
            // the confirm screen open.
            ConfirmOrder order = (ConfirmOrder)JsonUtils.gson.fromJson(s, (new ConfirmOrderTypeToken(this)).getType());
            Intent intent = new Intent(activity, GoPayActivity.class);
            intent.putExtra("orderItem", order);
            activity.startActivity(intent);
            activity.finish();
        }
        catch(Exception exception) { }
    }
}
