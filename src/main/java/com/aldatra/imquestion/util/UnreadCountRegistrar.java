/*
 * Runnable that initRongConfig posts with a 500 ms delay. When run, it registers an
 * UnreadCountListener for private conversations only, and that listener reaches its context
 * through this object.
 */
package com.aldatra.imquestion.util;

import android.content.Context;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

final class UnreadCountRegistrar implements Runnable {
    final Context context;

    UnreadCountRegistrar(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(
                new UnreadCountListener(this), new Conversation.ConversationType[]{
                        Conversation.ConversationType.PRIVATE
                });
    }
}
