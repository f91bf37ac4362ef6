/*
 * Shows the private-message conversation list by placing the RongIM ConversationListFragment in
 * the fl_message container, under a titled toolbar.
 */
package com.aldatra.imquestion.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

public class MeMessageActivity extends MyActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar_head;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_message);
        ButterKnife.bind(this);
        setActionBarTitle("私信列表");
        ConversationListFragment fragment = new ConversationListFragment();
        // The URI is built from the package name at runtime, so it follows the installed
        // application id under the rong scheme and the conversationlist path.
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                .build();

        fragment.setUri(uri);
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.direct_message_list));
        fragment.setArguments(bundle);
        // replace swaps out any fragment already in fl_message, so recreating the activity does
        // not leave a second list stacked there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_message,fragment).commit();
    }
}
