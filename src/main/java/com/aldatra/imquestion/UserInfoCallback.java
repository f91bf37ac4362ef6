/*
 * Loads a profile into PersonCenter. The reply is parsed into userItem, and when the profile
 * belongs to someone else the content area is replaced by a UserPersonCenter fragment built from
 * it.
 */
package com.aldatra.imquestion;

import com.google.gson.Gson;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.fragment.UserPersonCenter;
import com.aldatra.imquestion.item.UserItem;

/**
 * 获取个人资料
 * 如果不是本人资料, 则更换为 UserPersonCenter
 *
 */

class UserInfoCallback extends ApiClient.ResponseHandler {
    @Override
    public void onSuccess(String result) {
        center.userItem = new Gson().fromJson(result, UserItem.class);

        if (!center.ownProfile) {
            center.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.person_center_content, UserPersonCenter.newInstance(center.userItem))
                    .commit();
        }

        // Runs for both own and other profiles, after userItem has been set.
        center.showUser();
    }

    @Override
    public void onError(int err, String msg) {
        center.showError(msg);
    }

    final PersonCenter center;

    UserInfoCallback(PersonCenter center) {
        this.center = center;
    }
}
