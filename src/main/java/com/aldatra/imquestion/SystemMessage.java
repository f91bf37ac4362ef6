/*
 * Shows the system-message list fragment and inserts new messages live. A broadcast receiver
 * listens for the get-system-message action only while the activity is resumed, and adds each
 * pushed item to the top of the list. Resuming also cancels notification ID 2. When opened from a
 * push, going back also opens the home activity.
 */
package com.aldatra.imquestion;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.zalvotia.utils.LogUtils;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.item.PushItem;
import com.aldatra.imquestion.list.SystemMessageList;

public class SystemMessage extends MyActivity {

    SystemMessageList messageList;
    MessageReceiver receiver = new MessageReceiver();
    private NotificationManager notificationManager;
    private IntentFilter filter;
    private boolean isFromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_frame);
        setActionBarTitle("系统信息");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, messageList = SystemMessageList.newInstance()).commit();
        isFromPush = getIntent().getBooleanExtra("is_from_push", false);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        filter = new IntentFilter("com.aldatra.imquestion.broadcast_get_sys_message");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the notification with ID 2 each time the screen comes to the foreground.
        notificationManager.cancel(2);
        LogUtils.log("register receiver");
        // Registration in onResume pairs with unregistration in onPause, so the receiver is
        // registered only while the activity is visible and each register has one matching
        // unregister.
        registerReceiver(receiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.log("unregister receiver");
        // Broadcasts that arrive while paused are not received, so those items are not inserted
        // into the list.
        unregisterReceiver(receiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The home activity is opened after the default back handling only when the screen was
        // launched with "is_from_push" set.
        if (isFromPush)
            openActivity(NewHomeActivity.class);

    }

    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.log("system message list onReceive " + intent.getAction());
            if ("com.aldatra.imquestion.broadcast_get_sys_message".equals(intent.getAction())) {
                PushItem pushItem = (PushItem) intent.getSerializableExtra("item");
                // Index 0 puts the newest pushed message at the top of the list.
                messageList.addItem(0, pushItem);
                LogUtils.log("add item ");
            }
        }
    }
}
