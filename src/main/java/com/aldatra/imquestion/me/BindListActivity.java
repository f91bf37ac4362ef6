/*
 * Screen that inflates activity_bindlist, binds its title and sets it from a string resource. The
 * back icon closes the screen, and the promtly_bind view opens SesameActivity.
 */
package com.aldatra.imquestion.me;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;

public class BindListActivity extends MyActivity {

    @Bind(R.id.tv_actionbar_title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindlist);
        // bind must come after setContentView so the title view exists, and before title is used
        // on the next line.
        ButterKnife.bind(this);
        title.setText(getString(R.string.bind_zhima));
    }


    @OnClick(R.id.iv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.promtly_bind)
    public void bind() {
        openActivity(SesameActivity.class);
    }
}
