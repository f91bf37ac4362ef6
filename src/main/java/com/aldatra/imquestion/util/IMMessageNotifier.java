package com.aldatra.imquestion.util;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * Hands the new iLive IM messages to the live screens that observe it; the argument is the
 * List&lt;TIMMessage&gt;.
 */
public class IMMessageNotifier extends Observable implements TIMMessageListener {
    private static final IMMessageNotifier instance = new IMMessageNotifier();

    public static IMMessageNotifier getInstance() {
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        setChanged();
        notifyObservers(msgs);
        return false;
    }
}
