package com.aldatra.imquestion;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.fragment.MyPersonCenter;
import com.aldatra.imquestion.item.UserItem;
import com.aldatra.imquestion.view.UploadImageView;

import java.io.File;

/**
 * 个人中心 (old generation): a user's header with name, avatar and follow counts. Opened with "item"
 * = the UserItem; for the signed-in user it shows MyPersonCenter and lets the avatar be changed,
 * for anyone else UserInfoCallback puts UserPersonCenter in its place.
 */
public class PersonCenter extends MyActivity {

    UploadImageView avatar;
    TextView name;
    TextView followedCount;
    TextView followingCount;

    UserItem userItem;
    boolean ownProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_center);
        ButterKnife.bind(this);
        setActionBarTitle("个人中心");
        userItem = (UserItem) getIntent().getSerializableExtra("item");
        ownProfile = userItem.id == config.getUserId();
        if (ownProfile) {
            avatar.setOnFileSelectedListener(new ImageFileListener(this));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.person_center_content, new MyPersonCenter()).commit();
        } else {
            avatar.setEnabled(false);
        }
        showUser();
        ApiClient client = new ApiClient(this, "json/get_user_info");
        client.putParam("user_id", userItem.id);
        client.sendPost(new UserInfoCallback(this));
    }

    /**
     * Shows the header from userItem.
     */
    final void showUser() {
        String url = userItem.getAvatar();
        imageLoader.displayImage(url.contains("http://") || url.contains("https://") ? url : "http://cms.app.example/upload/" + url, avatar, displayOptions);
        name.setText(userItem.getName());
        followedCount.setText("粉丝 " + userItem.followed_count);
        followingCount.setText("关注 " + userItem.following_count);
    }

    final void uploadAvatar(File file) {
        ApiClient client = new ApiClient(this, "user/upload_avatar");
        client.setFile("avatar", file);
        client.postFormAsync("正在上传头像...", new CenterMessageCallback(this));
    }

    /**
     * The followers count after the signed-in user followed (or unfollowed) this user.
     */
    public void changeFollowedCount(boolean followed) {
        userItem.followed_count += followed ? 1 : -1;
        followedCount.setText("粉丝 " + userItem.followed_count);
    }

    public void followedCount() {
        openActivity(UserFollowed.class, userItem);
    }

    public void followingCount() {
        openActivity(UserFollowing.class, userItem);
    }
}
