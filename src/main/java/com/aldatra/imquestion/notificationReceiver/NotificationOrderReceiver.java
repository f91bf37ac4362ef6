/*
 * Broadcast receiver that, on each broadcast, casts the intent's serializable "item" extra to a
 * PushItem; a missing extra gives null, and an extra of another type throws ClassCastException.
 */
package com.aldatra.imquestion.notificationReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aldatra.imquestion.item.PushItem;

public class NotificationOrderReceiver extends BroadcastReceiver {
    public NotificationOrderReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        context.getApplicationContext();

        PushItem item = (PushItem) intent.getSerializableExtra("item");
    }

}
