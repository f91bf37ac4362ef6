/*
 * Receives unread private-message counts, stores the latest count in the user session and sends
 * three app broadcasts announcing the change.
 */
package com.aldatra.imquestion.util;

import android.content.Intent;

import com.aldatra.imquestion.conf.UserSession;

import io.rong.imkit.RongIM;

class UnreadCountListener implements RongIM.OnReceiveUnreadCountChangedListener {
    final UnreadCountRegistrar registrar;

    UnreadCountListener(UnreadCountRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void onMessageIncreased(int number) {
        // The count is stored before any broadcast goes out, so receivers that read the session
        // see the new value.
        UserSession.getInstance(registrar.context).setUnreadMessageCount(number);
        Intent intent = new Intent("com.aldatra.imquestion.broadcast_update_unread_count");
        registrar.context.sendBroadcast(intent);

        //更新UI
        registrar.context.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_demand_sixin_ui"));
        registrar.context.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_demand_seller_sixin_ui"));
    }
}
