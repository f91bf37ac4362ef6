/*
 * Shows the user's service screen: after binding views and setting the toolbar title, it makes the
 * participation view visible, hides the order view and passes this activity to the participation
 * view through setData.
 */
package com.aldatra.imquestion.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.view.MyOrderView;
import com.aldatra.imquestion.view.MyParticipateView;

public class MyServiceActivity extends MyActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.view_participate)
    MyParticipateView myParticipateView;
    @Bind(R.id.view_order)
    MyOrderView myOrderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service);
        ButterKnife.bind(this);
        initViews();
        showParticipateView();
    }

    private void showParticipateView() {
        // The order view is set to GONE so it takes no layout space; only the participation view
        // is shown at start.
        myParticipateView.setVisibility(View.VISIBLE);
        myOrderView.setVisibility(View.GONE);
        myParticipateView.setData(this);
    }

    /**
     * 初始化
     */
    private void initViews() {
        toolbar.setTitle(null);
        tvTitle.setText("我服务的");
        setSupportActionBar(toolbar);
    }
}
