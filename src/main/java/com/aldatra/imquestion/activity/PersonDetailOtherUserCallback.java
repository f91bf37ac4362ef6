/*
 * Fetches the other user's profile, stores it in the activity's user field and fills the header
 * view with it; on failure the server's error text is shown and user stays unchanged.
 */
package com.aldatra.imquestion.activity;

import com.google.gson.Gson;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.UserItem;

class PersonDetailOtherUserCallback extends ApiClient.ResponseHandler {
    final PersonDetailOtherActivity activity;

    PersonDetailOtherUserCallback(PersonDetailOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String error) {
        activity.showMessage(error);
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        activity.user = gson.fromJson(result, UserItem.class);
        activity.headView.setData(activity.user);
    }
}
