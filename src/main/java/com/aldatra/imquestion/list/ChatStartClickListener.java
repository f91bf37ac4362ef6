/*
 * Opens a private chat with the given user on tap, passing the numeric id converted to a string as
 * the target, along with the user's name.
 */
package com.aldatra.imquestion.list;

import android.view.View;

import com.aldatra.imquestion.item.UserItem;

import io.rong.imkit.RongIM;

class ChatStartClickListener implements View.OnClickListener {

	final AnswerList list;
	final UserItem user;

	ChatStartClickListener(AnswerList list, UserItem user) {
		this.list = list;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		RongIM.getInstance().startPrivateChat(list.getContext(), "" + user.id, user.getName());
	}
}
