package com.aldatra.imquestion.view;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.PersonCenter;

/**
 * Opens the person center of the avatar's user. Does nothing until setUserItem was called.
 */
class AvatarClickListener implements View.OnClickListener {
    final AvatarView view;

    AvatarClickListener(AvatarView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.user != null) {
            Intent intent = new Intent(view.getContext(), PersonCenter.class);
            intent.putExtra("item", view.user);
            view.getContext().startActivity(intent);
        }
    }
}
