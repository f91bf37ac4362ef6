/*
 * Shows a user's profile in a header above a list and, for anyone other than the signed-in user,
 * shows a bottom bar whose button opens a private chat. onCreate binds the views and adds the
 * HeadPersonView header to the list. loadProfile then settles userId from the intent, falling back
 * to the current user, shows or hides the bar, and starts the profile and keyword requests. The
 * profile reply fills the shared user field, and onClick needs that field before it will start a
 * chat.
 */
package com.aldatra.imquestion.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.ApiResponse;
import com.zalvotia.utils.ApiResponseHandler;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.UserListAdapter;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.UserItem;
import com.aldatra.imquestion.view.HeadPersonView;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class PersonDetailActivity extends MyActivity implements View.OnClickListener{

    @Bind(R.id.btn_send_msg)
    Button btnSendMsg;

    @Bind(R.id.receive_listview)
    ListView receiveListview;


    UserListAdapter adapter;

    //头部信息
    HeadPersonView headView;

    @Bind(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    /**
     * Passed to loadKeyWords from loadProfile.
     */
    private int page=1;

    private int userId;

    /**
     * Null until the profile request succeeds, and onClick checks it before opening a chat.
     */
    UserItem user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_detail);
        ButterKnife.bind(this);
        headView =new HeadPersonView(this);
        receiveListview.addHeaderView(headView);
        loadProfile();
        bindListeners();
    }

    private void loadProfile() {

        receiveListview.setFocusable(false);
        adapter= new UserListAdapter();

        // A missing "userId" extra yields -1, which means the signed-in user's own profile. With
        // config.getUserId() of 42, no extra makes userId 42 and hides the bar. Extra 7 keeps 7
        // and shows the bar, while extra 42 hides it.
        userId=getIntent().getIntExtra("userId",-1);
        if (userId!=-1){

            if (userId == config.getUserId())
                rl_bottom.setVisibility(View.GONE);
            else
                rl_bottom.setVisibility(View.VISIBLE);
            loadUserInfo(userId);
        }else{
            rl_bottom.setVisibility(View.GONE);
            userId = config.getUserId();
            loadUserInfo(userId);
        }
        // Runs in both branches after userId is settled, because the keyword request sends the
        // userId field.
        loadKeyWords(page);

    }

    private void loadKeyWords(int page) {


        ApiClient apiClient=new ApiClient(this,"keys/key_word");
        apiClient.putParam("user_id", userId);

        apiClient.postFormAsync("请稍后...", new PersonDetailLoadCallback(this));
    }

    private void loadUserInfo(int userId) {
        ApiClient apiClient=new ApiClient(this,"json/get_user_info");
        apiClient.putParam("user_id",userId);

        apiClient.postFormAsync("获取用户信息中...", new ApiResponseHandler() {
            @Override
            public void onResponse(ApiResponse apiResponse) {

                // Only a successful reply replaces user and refreshes the header. On failure user
                // keeps its old value, so on a first load it stays null and the chat button does
                // nothing.
                if (apiResponse.meta.isSuccess()){
                     user=apiResponse.deserialize(UserItem.class);
                    headView.setData(user);

                }
            }
        });
    }

    private void bindListeners(){

        btnSendMsg.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_send_msg:

                // user must be set because its name becomes the chat title.
                if (RongIM.getInstance() != null && user != null) {
                    // The provider answers every user lookup with the requested id, a fixed name
                    // and a fixed avatar, and the true flag lets RongIM cache those answers.
                    RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                        @Override
                        public UserInfo getUserInfo(String s) {
                            return new UserInfo(s, "默认用户", Uri.parse("http://img0.imgtn.bdimg.com/it/u=2518775834,3915601456&fm=21&gp=0.jpg"));
                        }
                    }, true);

                       String personName =user.getName();

                        //启动单聊界面。
                        final UserSession session = UserSession.getInstance(this);
                        // An avatar that already contains an http or https scheme is used as it
                        // is. Any other value is treated as a relative path and appended to the
                        // upload base address.
                        if(session.getUser().getAvatar() != null && (session.getUser().getAvatar().contains("http://") || session.getUser().getAvatar().contains("https://"))) {
                            //设置当前用户信息，
                            RongIM.getInstance().setCurrentUserInfo(new UserInfo(String.valueOf(session.getUserId()), session.getUser().getName(), Uri.parse(session.getUser().getAvatar())));
                        }else{
                            //设置当前用户信息，
                            RongIM.getInstance().setCurrentUserInfo(new UserInfo(String.valueOf(session.getUserId()), session.getUser().getName(), Uri.parse("http://cms.miaohuizhe.com/upload/"+session.getUser().getAvatar())));
                        }
                    //是否把用户信息发送给对方，true 是告诉对方，false 不告诉
                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                    // The peer id is this profile's userId as a string. The title falls back to a
                    // fixed greeting when the name is null or empty.
                    RongIM.getInstance().startPrivateChat(this, ""+this.userId+"", TextUtils.isEmpty(personName) ? "hello" : personName);
                  }
                break;

        }
    }
}
