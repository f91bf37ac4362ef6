/*
 * Handles messages arriving from the Rong IM client. A text message whose extra field is JSON with
 * a "type" key is parsed into a PushItem, saved through QuestionDbHelper and sent on by type into
 * broadcasts, red-dot flags, a notification and sometimes speech. Any other text message becomes a
 * chat notification. One lazily created instance holds the context, a push counter and the list of
 * senders seen, and reset() clears the last two. Speech needs setApplication to have been called
 * first; without it handlePushItem stops after posting the notification.
 */
package com.aldatra.imquestion.rong;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.zalvotia.base.BaseActivity;
import com.zalvotia.conf.ActivityStack;
import com.zalvotia.utils.LogUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.SystemMessage;
import com.aldatra.imquestion.conf.MyApplication;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.PushItem;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.item.UserItem;
import com.aldatra.imquestion.util.GuidePrefs;
import com.aldatra.imquestion.util.JsonUtils;

import app.database.QuestionDbHelper;

import io.rong.imkit.RongContext;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.jsoup.Jsoup;

public class PushReceiver implements RongIMClient.OnReceiveMessageListener {
    /**
     * Created once by getInstance and shared by every caller.
     */
    private static PushReceiver instance;
    private final Context context;
    /**
     * Counts pushes that reached the notification step. reset() sets it back to 0, and so does a
     * push whose content cannot be read.
     */
    private int pushCount = 0;
    /**
     * Users whose pushes were notified, kept without duplicate ids. The list only grows until
     * reset() is called.
     */
    private ArrayList<UserItem> receivedUsers = new ArrayList<>();
    /**
     * Stays null until setApplication is called, and while it is null handlePushItem never speaks.
     */
    private MyApplication application;
    private final SharedPreferences preferences;

    private PushReceiver(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Uses double-checked locking, so the context from the first call is kept. Later calls return
     * the same object whatever context they pass.
     */
    public static PushReceiver getInstance(Context context) {
        if (instance == null) {
            synchronized (PushReceiver.class) {
                if (instance == null) {
                    instance = new PushReceiver(context);
                }
            }
        }
        return instance;
    }

    @Override
    public boolean onReceived(Message message, int i) {
        LogUtils.log("on received " + JsonUtils.gson.toJson(message));
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof TextMessage) {
            String text = ((TextMessage) messageContent).getExtra();
            if (text != null) {
                try {
                    JSONObject o = new JSONObject(text);
                    if (o.has("type")) {
                        PushItem item = JsonUtils.gson.fromJson(text, PushItem.class);
                        // The "isReceive" preference defaults to true, so type 1 pushes are only
                        // dropped once it has been set to false. A dropped push is never saved.
                        if (item.type == 1 && !preferences.getBoolean("isReceive", true)) {
                            return true;
                        }
                        QuestionDbHelper mes = QuestionDbHelper.getInstance(context);
                        // The saved item replaces the parsed one. If savePushItem returns null,
                        // handlePushItem returns at once.
                        item = mes.savePushItem(item);
                        handlePushItem(item);
                        return true;
                    }
                } catch (Exception e) {
                    Log.e("push", "error", e);
                }
            }
            // Also reached when the extra is not JSON, has no "type" key or fails to parse, so
            // such text is shown as an ordinary chat message.
            showChatNotification(message, ((TextMessage) messageContent).getContent());
        } else if (messageContent instanceof RichContentMessage) {
            return true;
        }
        return false;
    }

    private void showChatNotification(Message message, String notificationTitle) {
        UserItem user;
        // The broadcast goes out before the notification, so open screens learn of the message
        // whether or not the user taps it.
        Intent broadIntent = new Intent("com.aldatra.imquestion.broadcast_get_message");
        broadIntent.putExtra("userId", message.getSenderUserId());
        broadIntent.putExtra("content", notificationTitle);
        context.sendBroadcast(broadIntent);
        Intent rIntent = new Intent();
        rIntent.setAction("android.intent.action.VIEW");
        message.getConversationType();
        rIntent.setData(
                Uri.parse("rong://" + RongContext.getInstance()
                        .getPackageName()).buildUpon()
                        .appendPath("conversationlist")
                        .build());
        PendingIntent mPendingIntent = PendingIntent.getActivity(RongContext.getInstance(), 0, rIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        String senderUserId = message.getSenderUserId();
        user = QuestionDbHelper.getInstance(context)
                .getUser(senderUserId);
        // Used as the title when the sender is not in the local database.
        String title = "未知用户";
        if (user != null) {
            title = user.getName();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(notificationTitle)
                .setAutoCancel(true)
                .setContentIntent(mPendingIntent);
        NotificationManager manger = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        // Every chat notification uses id 0, so a new one replaces the previous one.
        final int id = 0;
        manger.notify(id, notification);
    }

    /**
     * The first chain sends update broadcasts. For types 2, 3 and 11 it returns early, with no
     * notification, when the answer belongs to the question in UserSession. For example, with
     * current question id 42, a type 3 push whose answer.question_id is 42 sends both broadcasts
     * and stops.
     */
    private void handlePushItem(PushItem item) {
        if (item == null) {
            return;
        }
        if (item.type == 2) {
            context.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_buyer_demanddetail"));
            Intent intent = new Intent("com.aldatra.imquestion.broadcast_update_home_prompt");
            intent.putExtra("item", item);
            context.sendBroadcast(intent);
            QuestionItem questionItem = UserSession.getInstance(context).getCurrentQuestion();
            if (questionItem != null) {
                if (item.answer != null) {
                    if (questionItem.id == item.answer.question_id) {
                        return;
                    }
                }
            }
        } else if (item.type == 1) {
            context.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_receive_question"));
        } else if (item.type == 3) {
            context.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_receive_question"));
            context.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_seller_answer"));
            QuestionItem questionItem = UserSession.getInstance(context).getCurrentQuestion();
            if (questionItem != null) {
                if (item.answer != null) {
                    if (questionItem.id == item.answer.question_id) {
                        return;
                    }
                }
            }
        } else if (item.type == 11) {
            context.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_receive_question"));
            context.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_seller_head"));
            QuestionItem questionItem = UserSession.getInstance(context).getCurrentQuestion();
            if (questionItem != null) {
                if (item.answer != null) {
                    if (questionItem.id == item.answer.question_id) {
                        return;
                    }
                }
            }
        }
        // Type 5 takes the system-message path. Types 9 and 4 return without a notification.
        if (item.type == 5) {
            handleSystemMessage(item);
            return;
        }
        if (item.type == 9) {
            return;
        }
        // Types 6 and 10 only broadcast when the app is in the foreground, and notify when it is
        // not. Type 100 broadcasts in the foreground and still goes on to notify.
        if (item.type == 6) {
            if (isAppInForeground(context)) {
                Intent intent = new Intent("com.aldatra.imquestion.broadcast_home_receive_order");
                intent.putExtra("item", item);
                context.sendBroadcast(intent);
                return;
            }
        } else if (item.type == 8) {
            Intent intent = new Intent("com.aldatra.imquestion.broadcast_order_sellser_receive");
            context.sendBroadcast(intent);
        } else if (item.type == 4) {
            return;
        } else if (item.type == 100) {
            if (isAppInForeground(context)) {
                Intent intent = new Intent("com.aldatra.imquestion.broadcast_order_buyer_confrim");
                intent.putExtra("item", item);
                context.sendBroadcast(intent);
            }

        } else if (item.type == 10) {
            if (isAppInForeground(context)) {
                Intent intent = new Intent("com.aldatra.imquestion.broadcast_me_service_pass");
                context.sendBroadcast(intent);
                return;
            }
        }
        // 设置小红点
        if (item.type == 8) {
            // Type 8 sets the buyer-side order flag, while types 6 and 100 set the seller-side
            // flag. Both also refresh the general red hint.
            UserSession.getInstance(context).setOrderState(true);
            context.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_me_hint_red"));
            context.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_hint_red"));
        } else if (item.type == 6 ||
                item.type == 100) {
            UserSession.getInstance(context).setOrderStateSeller(true);
            context.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_me_seller_hint_red"));
            context.sendBroadcast(new Intent("com.aldatra.imquestion.broadcast_update_hint_red"));
        }
        pushCount++;
        boolean processed = false;
        // The scan goes on after a match. It only decides whether to add the push's user; a push
        // without a user adds an empty UserItem.
        for (int i = 0; i < receivedUsers.size(); i++) {
            if (receivedUsers.get(i).id == item.getUserId()) {
                processed = true;

            }
        }
        if (!processed) {
            UserItem user1 = item.getUser();
            if (user1 == null) {
                user1 = new UserItem();
            }
            receivedUsers.add(user1);
        }
        String content;
        // If the content cannot be turned into text, the notification falls back to generic text
        // and the counter restarts. For type 1 the content is wrapped in a sentence about a demand
        // waiting to be claimed.
        try {
            content = item.getContent().toString();
            if (item.type == 1) {
                content = "嗨 秒回者 有一个" + item.getContent().toString() + "需求等待抢单";
            }
        } catch (Exception e) {
            pushCount = 0;
            content = "有新消息";
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle("秒回者")
                .setContentText(content)
                .setAutoCancel(true);
        Intent intent = item.getResultIntent(context, true, item);
        // NEW_TASK lets the activity start from outside any task. SINGLE_TOP reuses the target
        // when it is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes pending intents that match an earlier one
        // share it and take on the newest extras.
        PendingIntent notificationAction =
                PendingIntent.getActivity(context, 0,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(notificationAction);
        NotificationManager manger = (NotificationManager) context.
                getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the push type, so a second type 2 push replaces the first. Type 0
        // uses id 1, which it shares with type 1.
        if (item.type != 0) {
            manger.notify(item.type, builder.build());
        } else {
            manger.notify(1, builder.build());
        }
        // Speech only follows type 1 pushes, and only once an application has been set.
        if (application == null || item.type != 1) {
            return;
        }
        LogUtils.log("get content " + item.question.getContent());
        // No speech once guide 3 is recorded as shown.
        if (GuidePrefs.isGuideShown(context, 3)) {
            return;
        }
        if (item.type == 1) {
            application.speak("秒回者 有一个" + item.getContent().toString() + "的需求等待抢单");
        } else {
            application.speak(item.question.getContent());
        }
    }

    /**
     * When the top activity is a SystemMessage screen in the foreground, only a broadcast is sent.
     * Otherwise a notification with the fixed id 5 is posted, so each new one replaces the last.
     */
    private void handleSystemMessage(PushItem item) {
        BaseActivity activity = ActivityStack.getInstance(context)
                .getTopActivity();
        if (activity instanceof SystemMessage) {
            if (activity.isForeground()) {
                Intent intent = new Intent("com.aldatra.imquestion.broadcast_get_sys_message");
                intent.putExtra("item", item);
                context.sendBroadcast(intent);
                return;
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(item.title)
                .setContentText(Jsoup.parse(item.content)
                        .text())
                .setAutoCancel(true);
        Intent intent = item.getResultIntent(context, true, item);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent notificationAction =
                PendingIntent.getActivity(context, 0,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(notificationAction);
        NotificationManager manger = (NotificationManager) context.
                getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        final int id = 5;
        manger.notify(id, notification);
    }

    /**
     * DemandSellerDetailActivity calls this when it opens.
     */
    public void reset() {
        pushCount = 0;
        receivedUsers.clear();
    }

    /**
     * Returns this so the call can be used directly where a listener is expected.
     */
    public RongIMClient.OnReceiveMessageListener setApplication(MyApplication application) {
        this.application = application;
        return this;
    }

    /**
     * Looks at the most recent task only and compares the package of its top activity with the
     * app's package.
     */
    protected static boolean isAppInForeground(Context context) {
        ActivityManager mAm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> lists = mAm.getRunningTasks(1);
        if (lists.size() > 0) {
            ActivityManager.RunningTaskInfo runningTaskInfo = lists.get(0);
            System.out.println("---------------包名-----------" + runningTaskInfo.topActivity.getPackageName()); // 包名
            if ("com.aldatra.imquestion".equals(runningTaskInfo.topActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
