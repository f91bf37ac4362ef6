/*
 * Drives chat start-up. fetchRongToken posts for a token, ChatTokenCallback passes it to
 * connectRong, and ChatConnectCallback calls initRongConfig once connected. initRongConfig then
 * installs the input extensions, the location provider and the click, receive and send listeners,
 * and schedules the unread-count listener.
 */
package com.aldatra.imquestion.util;

import android.content.Context;
import android.os.Handler;

import com.zalvotia.utils.RequestWorker;
import com.aldatra.imquestion.conf.MyApplication;
import com.aldatra.imquestion.rong.PushReceiver;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.LocationInputProvider;
import io.rong.imlib.model.Conversation;

public class ChatInitHelper {
    public static void fetchRongToken(Context context) {
        RequestWorker requestWorker = new RequestWorker("json/rong_token");
        requestWorker.sendPost(new ChatTokenCallback(context));
    }

    /**
     * Runs on every successful connection, so each connection installs fresh listener and provider
     * instances.
     */
    static void initRongConfig(Context context) {
        RongIM.getInstance().enableUnreadMessageIcon(true);
        RongIM.getInstance().enableNewComingMessageIcon(true);

        // Private conversations get exactly these three extension entries, in this order.
        InputProvider.ExtendProvider[] provides = new InputProvider.ExtendProvider[]{
                new ImageInputProvider(RongContext.getInstance()),//图片
                new CameraInputProvider(RongContext.getInstance()),//相机
                new LocationInputProvider(RongContext.getInstance()),//地理位置
        };
        //消息输入框扩展
        RongIM.getInstance().resetInputExtensionProvider(
                Conversation.ConversationType.PRIVATE, provides);
        RongIM.setLocationProvider(new AmapLocationProvider());

        RongIM.setConversationBehaviorListener(new ConversationBehaviorHandler());
        // A no-argument Handler binds to the calling thread's Looper, so this method must run on a
        // thread that has one. The unread-count listener is registered 500 ms later on that
        // thread.
        Handler handler = new Handler();
        handler.postDelayed(new UnreadCountRegistrar(context),500);


        RongIM.setOnReceiveMessageListener(PushReceiver.getInstance(context));


        RongIM.getInstance().setSendMessageListener(new OutgoingMessageListener(context));
    }

    static void connectRong(Context context, String token) {
        // Only the process whose name equals the package name connects; any other process of the
        // app returns without connecting.
        if (context.getApplicationInfo().packageName.equals(MyApplication.getProcessName(context))) {
            // 建立与服务器的连接
            RongIM.connect(token, new ChatConnectCallback(context));
        }
    }
}
