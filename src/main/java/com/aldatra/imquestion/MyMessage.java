package com.aldatra.imquestion;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.home.InvitationMsgList;

/**
 * 我的消息: the local pushes per question (InvitationMsgList) under a system message entry.
 */
public class MyMessage extends MyActivity {

    InvitationMsgList messageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_message);
        ButterKnife.bind(this);
        setActionBarTitle("我的消息");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, messageList = InvitationMsgList.newInstance()).commit();
    }

    public void systemMessage() {
        openActivity(SystemMessage.class);
    }

    /**
     * The list opens QuestionDetail through this activity with request 11; its answer goes back to
     * the list, which updates the edited question.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            messageList.onActivityResult(requestCode, resultCode, data);
        }
    }
}
