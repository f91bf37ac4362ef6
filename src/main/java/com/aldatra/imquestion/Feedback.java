/*
 * Collects feedback text under a custom action bar whose right-hand view submits it and whose back
 * arrow leaves the screen. A submit posts the text to json/feedback, with FeedbackCallback
 * handling the reply.
 */
package com.aldatra.imquestion;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.InputUtils;
import com.aldatra.imquestion.base.MyActivity;

/**
 * 意见反馈
 */
public class Feedback extends MyActivity {

    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.tv_actionbar_title)
    TextView title;
    @Bind(R.id.tv_actionbar_right)
    RelativeLayout title_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        ButterKnife.bind(this);
        title.setText("意见反馈");
        // Making the right view visible exposes the submit control; taps on it reach complete()
        // through the binder.
        title_right.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_actionbar_right)
    public void complete() {
        submitFeedback();
    }

    @OnClick(R.id.iv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void submitFeedback() {
        // Empty text sends nothing, so tapping submit on an empty box makes no network call.
        if (!InputUtils.hasEmpty(content)) {
            ApiClient client = new ApiClient(this, "json/feedback");
            client.putParam("content", content);
            client.postFormAsync("正在提交反馈", new FeedbackCallback(this));
        }
    }

}
