/*
 * Applies the server reply to a follow toggle on UserPersonCenter by updating the follow button
 * and the host PersonCenter's follower count; errors change nothing.
 */
package com.aldatra.imquestion.fragment;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.PersonCenter;

class UserPersonCenterFollowCallback extends ApiClient.ResponseHandler {
    private final UserPersonCenter center;

    UserPersonCenterFollowCallback(UserPersonCenter center) {
        this.center = center;
    }

    @Override
    public void onSuccess(String response) {
        // A reply that arrives after the fragment is detached or its view destroyed is dropped, so
        // no UI is touched.
        if (center.getActivity() == null || center.getView() == null) {
            return;
        }
        // Only the exact reply text 关注成功 counts as followed; any other text is treated as not
        // followed.
        boolean isFollowed = response.equals("关注成功");
        // The button and the count get the same flag; the host activity must be a PersonCenter for
        // the cast that follows.
        center.updateFollowingButton(isFollowed);
        ((PersonCenter) center.getActivity()).changeFollowedCount(isFollowed);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {

    }
}
