/*
 * Opens a chat screen from an intent whose data URI carries the title, the target id and the
 * conversation type as its last path segment. It rebuilds a conversation URI from those values and
 * hosts a ConversationFragment for it in the rong_content container, with a ChatBoardListener
 * attached for the input board.
 */
package com.aldatra.imquestion;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zalvotia.utils.LogUtils;
import com.aldatra.imquestion.base.MyActivity;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class ChatActivity extends MyActivity {

    private String targetId;
    private String targetIds;
    private Conversation.ConversationType conversationType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat);
        setActionBarTitle(getIntent().getData().getQueryParameter("title"));
        initFromIntent(getIntent());
    }

    private void initFromIntent(Intent intent) {
        targetId = intent.getData().getQueryParameter("targetId");
        LogUtils.log("mTargetId is " + targetId);
        targetIds = intent.getData().getQueryParameter("targetIds");
        // The segment is upper-cased with Locale.US before valueOf, so "private" maps to PRIVATE
        // whatever the device locale; a segment that matches no constant throws
        // IllegalArgumentException.
        conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
        showConversation(conversationType, targetId);
    }

    private void showConversation(Conversation.ConversationType mConversationType, String mTargetId) {
        ConversationFragment fragment = new ConversationFragment();
        fragment.setUri(Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build());
        fragment.setInputBoardListener(new ChatBoardListener(ChatActivity.this));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, fragment);
        // Unlike commit, this does not throw if the activity state was already saved, at the cost
        // that the added fragment may not be restored.
        transaction.commitAllowingStateLoss();
    }

}
