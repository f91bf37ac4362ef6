/*
 * Opens PersonDetailActivity for a tapped row of the follow list, passing that row's user id as
 * the userId extra.
 */
package com.aldatra.imquestion.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aldatra.imquestion.model.FollowModel;

class FollowItemClickListener implements AdapterView.OnItemClickListener {
    final FollowListActivity activity;

    FollowItemClickListener(FollowListActivity followListActivity) {
        this.activity = followListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity, PersonDetailActivity.class);
        // Position indexes activity.follows directly, so follows must hold the rows in the order
        // the adapter shows them.
        intent.putExtra("userId", ((FollowModel.DataEntity) this.activity.follows.get(position)).getId());
        this.activity.startActivity(intent);
    }
}
