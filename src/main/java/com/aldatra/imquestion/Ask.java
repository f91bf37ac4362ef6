/*
 * Lets the user type a question, prefilled from the intent's content extra, and submits it when
 * the done menu item is tapped. The text goes with the latitude, longitude and address fields to
 * json/add_question as an asynchronous form post that shows a progress message, and AskCallback
 * receives the reply.
 */
package com.aldatra.imquestion;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;
import com.zalvotia.utils.InputUtils;
import com.aldatra.imquestion.base.MyActivity;

/**
 * 问题提交
 *
 */
public class Ask extends MyActivity {
    @Bind(R.id.content)
    EditText content;

    private double latitude;//纬度
    private double longitude;//经度
    private String address;//地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_question);
        ButterKnife.bind(this);
        setActionBarTitle("提问");
        content.setText(getIntent().getStringExtra("content"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_question, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            submitQuestion();
        }
        // Every item falls through to the superclass, done included, so the default handling still
        // runs after the submit has started.
        return super.onOptionsItemSelected(item);
    }

    private void submitQuestion() {
        // Nothing is sent while the text box is empty, as judged by InputUtils.hasEmpty.
        if (!InputUtils.hasEmpty(content)) {
            ApiClient client = new ApiClient(this, "json/add_question");
            client.putParam("lat", latitude);
            client.putParam("lon", longitude);
            client.putParam("addr", address);
            client.putParam("content", content.getText());
            client.postFormAsync("正在提交...", new AskCallback(this));
        }
    }

    /**
     * Shows a confirm dialog whose button is handled by a BackPressedClick for this activity.
     */
    final void showSuccessDialog() {
        DialogManager.getInstance().showConfirmDialog(Ask.this, "提问成功,有人回答时您将会收到通知.", new BackPressedClick(this));
    }

}
