// Stand-in for the Rong Cloud IM SDK (io.rong.*), working against the stub backend's IM relay
// (stubs/backend/stubbackend/ImRelay.java). Here: the client. connect() checks the token with im/connect, then a
// background thread polls im/fetch about once a second; sends go to im/send, opened
// conversations to im/read, pictures of the image and camera extensions to im/upload. The
// messages of the connection are kept in memory (relay ids, and negative ids for insertMessage),
// and conversations, last messages and unread counts come from them. Every callback and listener
// call is made on the main looper.
package io.rong.imkit;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.zalvotia.conf.AppConfig;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RongIM {
    /** The relay's sender id of the backend's pushes. */
    private static final String SYSTEM_SENDER = "system";
    /** Runs connect, send and read calls one at a time, in order. */
    private static final ExecutorService RELAY = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "rong-relay");
        thread.setDaemon(true);
        return thread;
    });

    private static RongIM instance;
    private static UserInfoProvider userInfoProvider;
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private static LocationProvider locationProvider;
    private static ConversationBehaviorListener conversationBehaviorListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Set<String> askedUsers = new HashSet<>();
    private final List<Runnable> observers = new ArrayList<>();
    private volatile String token;
    private volatile Poller poller;
    private String userId;
    private UserInfo currentUserInfo;
    private boolean attachUserInfo;
    private OnSendMessageListener sendMessageListener;
    private OnReceiveUnreadCountChangedListener unreadCountListener;
    private int unreadCount;
    private InputProvider.ExtendProvider[] extendProviders = {};
    private String openTargetId;
    private int lastLocalId;

    public static void init(Context context) {
        RongContext.instance = new RongContext(context.getApplicationContext());
        instance = new RongIM();
    }

    public static RongIM getInstance() {
        return instance;
    }

    /**
     * im/connect: success gives the user id and starts polling; an unknown token gives
     * onTokenIncorrect(), an unreachable relay onError().
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        final RongIM im = instance;
        RELAY.execute(() -> {
            try {
                JSONObject reply = post("im/connect", "token", token);
                if (reply.getInt("code") == -1) {
                    im.handler.post(callback::onTokenIncorrect);
                    return;
                }
                final String userId = reply.getJSONObject("data").getString("userId");
                im.handler.post(() -> im.connected(token, userId, callback));
            } catch (IOException | JSONException e) {
                im.handler.post(() -> callback.onError(RongIMClient.ErrorCode.UNKNOWN));
            }
        });
    }

    /** Answers are kept for the session (the app always asks for that). */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        if (instance != null) {
            instance.askedUsers.clear();
        }
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    /** The stand-in's conversation screen has no such icons. */
    public void enableUnreadMessageIcon(boolean enable) {
    }

    /** The stand-in's conversation screen has no such icons. */
    public void enableNewComingMessageIcon(boolean enable) {
    }

    /** All conversations are private here, so the type is not looked at. */
    public void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
        extendProviders = providers;
    }

    public InputProvider.ExtendProvider[] getExtendProviders() {
        return extendProviders;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /** The listener gets the total unread count now and on every change (all types are private). */
    public void setOnReceiveUnreadCountChangedListener(final OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... types) {
        unreadCountListener = listener;
        final int count = unreadCount = getUnreadCount(null);
        handler.post(() -> listener.onMessageIncreased(count));
    }

    /** Removes the messages from this device's store only. */
    public void deleteMessages(int[] messageIds, final RongIMClient.ResultCallback<Boolean> callback) {
        for (int id : messageIds) {
            messages.remove(find(id));
        }
        changed();
        handler.post(() -> callback.onSuccess(Boolean.TRUE));
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        users.put(userInfo.getUserId(), userInfo);
        changed();
    }

    /** When on, sent messages carry the current user's info for the receiver. */
    public void setMessageAttachedUserInfo(boolean attach) {
        attachUserInfo = attach;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        users.put(userInfo.getUserId(), userInfo);
        changed();
    }

    /** Opens ChatActivity through its rong://<package>/conversation/private filter. */
    public void startPrivateChat(Context context, String targetUserId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetUserId)
                .appendQueryParameter("title", title == null ? "" : title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Stores a message on this device only (not sent); it gets a negative id. */
    public void insertMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                              MessageContent content, final RongIMClient.ResultCallback<Message> callback) {
        final Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setMessageId(--lastLocalId);
        message.setSentTime(System.currentTimeMillis());
        message.setRead(true);
        messages.add(message);
        changed();
        handler.post(() -> callback.onSuccess(message));
    }

    /** Stops polling and forgets the connection's messages. */
    public void logout() {
        token = null;
        userId = null;
        poller = null;
        messages.clear();
        changed();
    }

    // ---- used by the stand-in's fragments and RongIMClient ----

    /** Cache, then the app's provider (asked once per user and provider). */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = users.get(userId);
        if (info == null && userInfoProvider != null && askedUsers.add(userId)) {
            info = userInfoProvider.getUserInfo(userId);
            if (info == null || !userId.equals(info.getUserId())) {
                return null;
            }
            users.put(userId, info);
        }
        return info;
    }

    public boolean isOwn(Message message) {
        return userId != null && userId.equals(message.getSenderUserId());
    }

    /** The conversation's messages, oldest first. */
    public List<Message> getMessages(String targetId) {
        List<Message> list = new ArrayList<>();
        for (Message message : messages) {
            if (targetId.equals(message.getTargetId())) {
                list.add(message);
            }
        }
        return list;
    }

    /** The last message of each conversation, newest conversation first. */
    public List<Message> getConversations() {
        Map<String, Message> last = new LinkedHashMap<>();
        for (Message message : messages) {
            last.remove(message.getTargetId());
            last.put(message.getTargetId(), message);
        }
        List<Message> list = new ArrayList<>(last.values());
        Collections.reverse(list);
        return list;
    }

    /** Unread received messages of one conversation, or of all for null. */
    public int getUnreadCount(String targetId) {
        int count = 0;
        for (Message message : messages) {
            if (!message.isRead() && !isOwn(message)
                    && (targetId == null || targetId.equals(message.getTargetId()))) {
                count++;
            }
        }
        return count;
    }

    /** The conversation on screen (null for none): its messages are read as they come. */
    public void setOpenConversation(String targetId) {
        openTargetId = targetId;
        if (targetId != null) {
            markRead(targetId);
            changed();
        }
    }

    /** Observers run on every change of messages or user info. */
    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    /** A message from the conversation screen: the app's OnSendMessageListener first, then the relay. */
    public void sendFromInput(Message message) {
        final Message outgoing = sendMessageListener == null ? message : sendMessageListener.onSend(message);
        if (outgoing != null) {
            send(outgoing, new InputSendCallback(outgoing));
        }
    }

    /**
     * The image and camera extensions: uploads the picture to the relay (im/upload), then sends
     * an ImageMessage of its address as the input box sends a text. Nothing is sent when the
     * picture can't be read or uploaded.
     */
    public void sendImage(Context context, final String targetId, final Conversation.ConversationType type, final Uri picture) {
        final String token = this.token;
        final ContentResolver resolver = context.getContentResolver();
        RELAY.execute(() -> {
            try (InputStream in = resolver.openInputStream(picture)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                JSONObject reply = post("im/upload", "token", String.valueOf(token), "name", String.valueOf(picture.getLastPathSegment()),
                        "data", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
                if (reply.getInt("code") >= 0) {
                    final Uri uploaded = Uri.parse(reply.getString("data"));
                    handler.post(() -> sendFromInput(Message.obtain(targetId, type, ImageMessage.obtain(uploaded, uploaded))));
                }
            } catch (IOException | JSONException | RuntimeException e) {
                // Nothing is sent.
            }
        });
    }

    /** im/send; on success the message gets the relay's id and sent time and is stored. */
    public void send(final Message message, final RongIMClient.SendMessageCallback callback) {
        final String token = this.token;
        message.setSenderUserId(userId);
        if (attachUserInfo && currentUserInfo != null) {
            message.getContent().setUserInfo(currentUserInfo);
        }
        RELAY.execute(() -> {
            try {
                if (token == null) {
                    throw new IOException("not connected");
                }
                JSONObject data = post("im/send", "token", token,
                        "conversationType", message.getConversationType().name(),
                        "targetId", message.getTargetId(), "objectName", message.getObjectName(),
                        "content", message.getContent().encode()).getJSONObject("data");
                final int id = data.getInt("id");
                final long sentTime = data.getLong("sentTime");
                handler.post(() -> {
                    message.setMessageId(id);
                    message.setSentTime(sentTime);
                    message.setRead(true);
                    if (token.equals(this.token) && find(id) == null) {
                        messages.add(message);
                    }
                    changed();
                    callback.onSuccess(id);
                });
            } catch (IOException | JSONException e) {
                handler.post(() -> callback.onError(message.getMessageId(), RongIMClient.ErrorCode.UNKNOWN));
            }
        });
    }

    private void connected(String token, String userId, RongIMClient.ConnectCallback callback) {
        this.token = token;
        this.userId = userId;
        messages.clear();
        poller = new Poller(token, userId);
        Thread thread = new Thread(poller, "rong-poll");
        thread.setDaemon(true);
        thread.start();
        changed();
        callback.onSuccess(userId);
    }

    /**
     * A fetched batch: stores it (pushes from "system" are not stored) and hands every unread
     * message from someone else to the app's OnReceiveMessageListener.
     */
    private void received(Poller from, List<Message> batch) {
        if (from != poller) {
            return;
        }
        List<Message> incoming = new ArrayList<>();
        for (Message message : batch) {
            if (!message.isRead() && !isOwn(message)) {
                incoming.add(message);
            }
            if (SYSTEM_SENDER.equals(message.getSenderUserId()) || find(message.getMessageId()) != null) {
                continue;
            }
            UserInfo attached = message.getContent() == null ? null : message.getContent().getUserInfo();
            if (attached != null && !isOwn(message)) {
                users.put(attached.getUserId(), attached);
            }
            messages.add(message);
        }
        if (openTargetId != null) {
            markRead(openTargetId);
        }
        changed();
        for (int i = 0; i < incoming.size(); i++) {
            if (receiveMessageListener != null) {
                receiveMessageListener.onReceived(incoming.get(i), incoming.size() - 1 - i);
            }
        }
    }

    private void markRead(final String targetId) {
        boolean unread = false;
        for (Message message : messages) {
            if (targetId.equals(message.getTargetId()) && !message.isRead() && !isOwn(message)) {
                message.setRead(true);
                unread = true;
            }
        }
        final String token = this.token;
        if (unread && token != null) {
            RELAY.execute(() -> {
                try {
                    post("im/read", "token", token, "targetId", targetId);
                } catch (IOException | JSONException e) {
                    // Read again the next time the conversation is opened.
                }
            });
        }
    }

    private void changed() {
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
        int count = getUnreadCount(null);
        if (count != unreadCount) {
            unreadCount = count;
            if (unreadCountListener != null) {
                unreadCountListener.onMessageIncreased(count);
            }
        }
    }

    private Message find(int messageId) {
        for (Message message : messages) {
            if (message.getMessageId() == messageId) {
                return message;
            }
        }
        return null;
    }

    /** A relay message; targetId becomes the other party of the conversation. */
    private static Message parse(JSONObject json, String userId) throws JSONException {
        String sender = json.getString("senderUserId");
        Message message = Message.obtain(userId.equals(sender) ? json.getString("targetId") : sender,
                Conversation.ConversationType.valueOf(json.getString("conversationType")),
                MessageContent.decode(json.getString("objectName"), json.getString("content")));
        message.setMessageId(json.getInt("id"));
        message.setSenderUserId(sender);
        message.setSentTime(json.getLong("sentTime"));
        message.setRead(json.optBoolean("read"));
        return message;
    }

    /** POST path under the app's base URL with form params; returns the {"code","data"} envelope. */
    private static JSONObject post(String path, String... params) throws IOException, JSONException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(URLEncoder.encode(params[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.getInstance().getBaseUrl() + path)
                .openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            return new JSONObject(bytes.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    /** Polls im/fetch about once a second while this connection is the current one. */
    private final class Poller implements Runnable {
        private final String token;
        private final String userId;

        Poller(String token, String userId) {
            this.token = token;
            this.userId = userId;
        }

        @Override
        public void run() {
            int after = 0;
            while (instance == RongIM.this && poller == this) {
                try {
                    JSONArray data = post("im/fetch", "token", token, "after", String.valueOf(after))
                            .getJSONArray("data");
                    final List<Message> batch = new ArrayList<>();
                    boolean push = false;
                    for (int i = 0; i < data.length(); i++) {
                        Message message = parse(data.getJSONObject(i), userId);
                        after = Math.max(after, message.getMessageId());
                        push |= SYSTEM_SENDER.equals(message.getSenderUserId()) && !message.isRead();
                        batch.add(message);
                    }
                    if (push) {
                        // Pushes are handed over once; read, they are not handed over again on
                        // the next connect.
                        post("im/read", "token", token, "targetId", SYSTEM_SENDER, "upto", String.valueOf(after));
                    }
                    if (!batch.isEmpty()) {
                        handler.post(() -> received(this, batch));
                    }
                } catch (IOException | JSONException e) {
                    // Tried again on the next round.
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /** Reports the result of an input-box send to the app's OnSendMessageListener. */
    private final class InputSendCallback extends RongIMClient.SendMessageCallback {
        private final Message message;

        InputSendCallback(Message message) {
            this.message = message;
        }

        @Override
        public void onSuccess(Object messageId) {
            if (sendMessageListener != null) {
                sendMessageListener.onSent(message, null);
            }
        }

        @Override
        public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
            if (sendMessageListener != null) {
                sendMessageListener.onSent(message, SentMessageErrorCode.UNKNOWN);
            }
        }
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    /** Return true to consume the tap. */
    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    /** Asked by the conversation screen's location button; the callback sends the location. */
    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String message);
        }
    }

    public interface OnReceiveUnreadCountChangedListener {
        /** The total unread count, on every change. */
        void onMessageIncreased(int count);
    }

    public interface OnSendMessageListener {
        /** Before sending; the returned message is sent (null: nothing is sent). */
        Message onSend(Message message);

        /** After sending; the error code is null on success. */
        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public enum SentMessageErrorCode {
        UNKNOWN
    }
}
