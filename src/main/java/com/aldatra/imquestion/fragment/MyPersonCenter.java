package com.aldatra.imquestion.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.database.QuestionDbHelper;
import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldatra.imquestion.Feedback;
import com.aldatra.imquestion.HomeActivity;
import com.aldatra.imquestion.Login;
import com.aldatra.imquestion.MyAnswer;
import com.aldatra.imquestion.MyMessage;
import com.aldatra.imquestion.MyQuestion;
import com.aldatra.imquestion.MySettings;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.SystemMessage;
import com.aldatra.imquestion.base.MyFragment;

/**
 * Personal center screen with entry points to messages, questions, answers, settings, feedback and
 * logout, plus an unread-answer badge.
 */
public class MyPersonCenter extends MyFragment {

    @Bind(R.id.my_message)
    TextView myMessage;
    @Bind(R.id.my_question)
    TextView myQuestion;
    @Bind(R.id.my_answer)
    TextView myAnswer;
    @Bind(R.id.set_key_word)
    TextView setKeyWord;
    @Bind(R.id.my_settings)
    TextView mySettings;
    @Bind(R.id.feedback)
    TextView feedback;
    @Bind(R.id.logout)
    TextView logout;
    @Bind(R.id.unread_my_question)
    TextView unreadMyQuestion;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.my_person_center, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The filter and receiver are created once per fragment instance and reused on every resume.
     */
    IntentFilter unreadFilter = new IntentFilter("com.aldatra.imquestion.broadcast_update_unread_count");
    UnreadCountReceiver unreadReceiver = new UnreadCountReceiver();

    /**
     * Refreshes the badge when the unread-count update action is broadcast.
     */
    class UnreadCountReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Any other action is ignored.
            if ("com.aldatra.imquestion.broadcast_update_unread_count".equals(intent.getAction())) {
                refreshUnreadCount();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing before registering shows changes made while paused, even if no broadcast
        // arrives.
        refreshUnreadCount();
        // Registration in onResume is paired with unregistration in onPause. The badge therefore
        // updates only while the fragment is resumed.
        getActivity().registerReceiver(unreadReceiver, unreadFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(unreadReceiver);
    }

    public void refreshUnreadCount() {
        final int unreadAnswers = QuestionDbHelper.getInstance(getActivity()).countUnreadAnswers();
        // Counts above 99 are capped. For example, 150 shows "99+" and 7 shows "7".
        unreadMyQuestion.setText(unreadAnswers > 99 ? "99+" : unreadAnswers + "");
        // INVISIBLE rather than GONE keeps the badge's space in the layout when the count is 0.
        unreadMyQuestion.setVisibility(unreadAnswers > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.system_message)
    public void systemMessage() {
        openActivity(SystemMessage.class);
    }

    @OnClick(R.id.my_message)
    public void myMessage() {
        openActivity(MyMessage.class);
    }

    @OnClick(R.id.my_question)
    public void myQuestion() {
        openActivity(MyQuestion.class);
    }

    @OnClick(R.id.my_answer)
    public void myAnswer() {
        openActivity(MyAnswer.class);
    }

    @OnClick(R.id.set_key_word)
    public void setKeyWord() {
        final Intent intent = new Intent(getActivity(), HomeActivity.class);
        // Opens HomeActivity with the extra "id_add" set to true rather than opening a dedicated
        // screen.
        intent.putExtra("id_add", true);
        startActivity(intent);
    }

    @OnClick(R.id.my_settings)
    public void mySettings() {
        openActivity(MySettings.class);
    }

    @OnClick(R.id.feedback)
    public void feedback() {
        openActivity(Feedback.class);
    }

    @OnClick(R.id.logout)
    public void logout() {
        final Intent intent = new Intent(getActivity(), Login.class);
        intent.putExtra("logout", true);
        startActivity(intent);
        // The user is cleared after the Login activity is started. That activity's intent carries
        // "logout" = true.
        config.clearUser();
    }
}
