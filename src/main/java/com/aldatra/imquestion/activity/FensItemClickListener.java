/*
 * Opens PersonDetailActivity for a tapped row of the fans list, passing that row's user id as the
 * userId extra.
 */
package com.aldatra.imquestion.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aldatra.imquestion.model.FensModel;

class FensItemClickListener implements AdapterView.OnItemClickListener {
   final  FensListActivity activity;

    FensItemClickListener(FensListActivity fensListActivity) {
        this.activity = fensListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity, PersonDetailActivity.class);
        // Position indexes activity.fens directly, so fens must hold the rows in the order the
        // adapter shows them.
        intent.putExtra("userId", ((FensModel.DataEntity) this.activity.fens.get(position)).getId());
        this.activity.startActivity(intent);
    }
}
