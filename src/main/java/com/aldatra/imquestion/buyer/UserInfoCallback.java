/*
 * Fills the HeadDemandView header from a user-info JSON response. It sets the name, avatar, and
 * certification and credit badges. The report and message buttons are hidden when the user matches
 * the id in userConfig.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import com.google.gson.Gson;
import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.StringUtils;
import com.aldatra.imquestion.item.UserItem;

class UserInfoCallback extends ApiClient.ResponseHandler {
    final HeadDemandView view;

    UserInfoCallback(HeadDemandView view) {
        this.view = view;
    }

    public void onSuccess(String response) {
        UserItem item = new Gson().fromJson(response, UserItem.class);
        this.view.userName.setText(item.getName());
        if ((item.getAvatar() != null) && (item.getAvatar().contains("http://") || item.getAvatar().contains("https://"))) {
            this.view.imageLoader.displayImage(item.getAvatar(), this.view.userHead, this.view.avatarOptions);
        } else {
            this.view.imageLoader.displayImage("http://cms.questions.example/upload/" + item.getAvatar(), this.view.userHead, this.view.avatarOptions);
        }
        // The badges appear only for a non-empty true name. INVISIBLE rather than GONE keeps their
        // space, so the header layout does not shift.
        if (!("".equals(item.getTrue_name())) && (item.getTrue_name() != null)) {
            this.view.certificationLayout.setVisibility(View.VISIBLE);
            this.view.creditGoodLayout.setVisibility(View.VISIBLE);
            this.view.creditGrade.setText(StringUtils.formatCreditGrade(this.view.activity, item.zmscore));
        } else {
            this.view.certificationLayout.setVisibility(View.INVISIBLE);
            this.view.creditGoodLayout.setVisibility(View.INVISIBLE);
        }
        // Matching ids mean the user is viewing their own profile, so reporting and messaging are
        // hidden.
        if (item.id == this.view.userConfig.getUserId()) {
            this.view.reportLayout.setVisibility(View.GONE);
            this.view.headMessageButton.setVisibility(View.GONE);
        } else {
            this.view.reportLayout.setVisibility(View.VISIBLE);
            this.view.headMessageButton.setVisibility(View.VISIBLE);
        }
    }

    public void onError(int errorCode, String msg) {
    }
}
