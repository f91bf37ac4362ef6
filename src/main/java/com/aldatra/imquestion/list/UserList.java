/*
 * User list showing an avatar, a name and a follow button per row, loaded through the apiClient
 * supplied to newInstance. The follow button's selected state mirrors is_following. A
 * FollowClickListener receives the list, the item and the button for each row.
 */
package com.aldatra.imquestion.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalvotia.base.BaseList;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.item.UserItem;
import com.aldatra.imquestion.view.AvatarView;

public class UserList extends BaseList<UserItem> {

    @Override
    public void initList() {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public View getItemView(LayoutInflater inflater, ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_user_list, container, false);
        AvatarView avatarView =(AvatarView) findView(view, R.id.avatar);
        TextView name =(TextView) findView(view, R.id.name);
        ImageButton fans =(ImageButton) findView(view,R.id.fans_add);
        UserItem item= getItem(position);
        avatarView.setUserItem(item);
        // Loads the raw avatar field, so a null avatar is handed straight to the image loader
        // instead of the empty text that getAvatar returns.
        imageLoader.displayImage(item.avatar, avatarView,displayOptions);
        name.setText(item.getName());
        // Selected means the viewer already follows this user.
        fans.setSelected(item.is_following);
        fans.setOnClickListener(new FollowClickListener(this,item,fans));

        return view;
    }

    /**
     * Factory that must be used instead of the constructor, since apiClient, firstPage 1, the
     * default portrait and itemClass are set only here.
     */
    public static  UserList newInstance(ApiClient apiClient){
        UserList userList= new UserList();
        userList.apiClient =apiClient;
        userList.firstPage = 1;
        userList.defaultImageRes = R.drawable.rc_default_portrait;
        userList.itemClass= UserItem.class;
        return userList;
    }



}
