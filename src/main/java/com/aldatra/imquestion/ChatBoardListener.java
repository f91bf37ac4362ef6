/*
 * Logs the expansion and collapse of the chat input board under the "chat" tag; the chat screen it
 * holds is not changed by either event.
 */
package com.aldatra.imquestion;

import android.util.Log;

import io.rong.imkit.widget.InputView;

class ChatBoardListener implements InputView.IInputBoardListener {
    final ChatActivity chatActivity;

    ChatBoardListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onBoardExpanded(int i) {
        Log.e("chat", "onBoardExpanded h : " + i);
    }

    @Override
    public void onBoardCollapsed() {
        Log.e("chat", "onBoardCollapsed");
    }
}
