/*
 * Sets the follow button's selected state from the reply: only the exact success text selects it,
 * any other reply deselects it, and errors leave it unchanged.
 */
package com.aldatra.imquestion.list;

import com.zalvotia.utils.ApiClient;

class FollowCallback extends ApiClient.ResponseHandler {

	final FollowClickListener follow;

	FollowCallback(FollowClickListener follow) {
		this.follow = follow;
	}

	@Override
	public void onSuccess(String res) {
		boolean isFollowing = res.equals("关注成功");
		follow.followButton.setSelected(isFollowing);
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
	}
}
