// Stand-in for the Rong Cloud IM SDK (io.rong.*), working against the stub backend's IM relay
// (stubs/backend/stubbackend/ImRelay.java). Here: the client-level send and the callback types; the connection,
// the relay calls and the message store are in io.rong.imkit.RongIM.
package io.rong.imlib;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Sends through the relay (im/send); the callback gets the relay's message id (an Integer) on
     * the main looper. Push texts are not used by the relay.
     */
    public void sendMessage(Message message, String pushContent, String pushData, SendMessageCallback callback) {
        RongIM.getInstance().send(message, callback);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** onSuccess gets the user id (a String). */
    public abstract static class ConnectCallback extends ResultCallback<Object> {
        public abstract void onTokenIncorrect();
    }

    /** onSuccess gets the message id (an Integer). */
    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Object messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        /** left: how many messages of the same fetch are still to come. */
        boolean onReceived(Message message, int left);
    }

    public enum ErrorCode {
        /** The relay could not be reached or refused the call. */
        UNKNOWN
    }
}
