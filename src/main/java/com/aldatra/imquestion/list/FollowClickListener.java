/*
 * On a tap, posts the user's id to the following endpoint through the list's activity, and hands
 * the reply to a callback that updates this same button. The request carries no follow or unfollow
 * flag; the button state comes only from the reply.
 */
package com.aldatra.imquestion.list;

import android.view.View;
import android.widget.ImageButton;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.UserItem;

class FollowClickListener implements View.OnClickListener {

	final UserList userList;
	final UserItem user;
	final ImageButton followButton;

	FollowClickListener(UserList list, UserItem item, ImageButton button) {
		userList = list;
		user = item;
		followButton = button;
	}

	@Override
	public void onClick(View v) {
		ApiClient client = new ApiClient(userList.getActivity(), "json/following");
		client.putParam("following_id", Integer.valueOf(user.id));

		client.postFormAsync("...", new FollowCallback(FollowClickListener.this));
	}
}
