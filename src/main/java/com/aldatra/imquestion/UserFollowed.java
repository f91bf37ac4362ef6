/*
 * Shows the followers list for a user. It builds a request carrying the id of the UserItem passed
 * as the "item" extra, and hands it to a UserList fragment placed in the content frame.
 */
package com.aldatra.imquestion;

import android.os.Bundle;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.item.UserItem;
import com.aldatra.imquestion.list.UserList;

public class UserFollowed extends MyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_frame);
        setActionBarTitle("粉丝");
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, UserList.newInstance(buildRequest())).commit();

    }

    private ApiClient buildRequest() {

        ApiClient client = new ApiClient(this, "json/get_followed_list");
        // The "item" extra must hold a UserItem, since the cast and the id read rely on it being
        // present.
        client.putParam("user_id", Integer.valueOf(((UserItem) getIntent().getSerializableExtra("item")).id));
        return client;
    }
}
