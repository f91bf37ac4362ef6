package com.aldatra.imquestion.view;

import android.view.View;

import io.rong.imkit.RongIM;

/**
 * Starts a private chat with the user set on the button.
 */
class MessageClickListener implements View.OnClickListener {
    final MessageButton button;

    MessageClickListener(MessageButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        RongIM.getInstance().startPrivateChat(button.getContext(), "" + button.userId, button.userName);
    }
}
