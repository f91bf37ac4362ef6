package com.aldatra.imquestion.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.UserAnswer;
import com.aldatra.imquestion.UserQuestion;
import com.aldatra.imquestion.base.MyFragment;
import com.aldatra.imquestion.item.UserItem;
import com.aldatra.imquestion.view.KeyWordView;
import com.aldatra.imquestion.view.MessageButton;

/**
 * Profile page for another user. It shows the address, register time, key words, a message button
 * and a follow toggle.
 */
public class UserPersonCenter extends MyFragment {

    private UserItem userItem;

    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.question)
    TextView question;
    @Bind(R.id.answer)
    TextView answer;
    @Bind(R.id.register_time)
    TextView registerTime;
    @Bind(R.id.key_word_list)
    KeyWordView keyWordList;
    @Bind(R.id.message)
    MessageButton message;
    @Bind(R.id.following)
    Button following;


    /**
     * userItem is also kept in the arguments, so it is restored when the system recreates the
     * fragment.
     */
    public static UserPersonCenter newInstance(UserItem userItem){
        UserPersonCenter ui = new UserPersonCenter();
        Bundle args = new Bundle();
        args.putSerializable("item", userItem);
        ui.setArguments(args);
        ui.userItem = userItem;
        return ui;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.user_person_center, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userItem = (UserItem) getArguments().getSerializable("item");
        // Views are filled here, after onCreateView has bound them.
        address.setText(userItem.address);
        registerTime.setText(userItem.getRegisterTime());
        keyWordList.setMarginWidth(80);
        // The key word list comes from config, not from userItem.
        keyWordList.setData(getActivity(), config.getKeyWords());
        message.setUser(userItem);
        // The button starts from userItem.is_following. following() sends only the target id.
        updateFollowingButton(userItem.is_following);
    }


    @OnClick(R.id.question)
    public void question() {
        openItemActivity(UserQuestion.class, userItem);
    }

    @OnClick(R.id.answer)
    public void answer() {
        openItemActivity(UserAnswer.class, userItem);
    }

    @OnClick(R.id.following)
    public void following() {
        final ApiClient request = new ApiClient(getActivity(), "json/following");
        request.putParam("following_id", userItem.id);
        request.postFormAsync("...", new UserPersonCenterFollowCallback(this));
    }

    void updateFollowingButton(boolean is_following) {
        following.setSelected(is_following);
        // Selected state and label both follow is_following. true shows "取消关注" and false shows
        // "关注".
        following.setText(is_following?"取消关注":"关注");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
