/*
 * Lets the user rewrite an existing answer passed in as the serializable item extra, reusing the
 * question editing layout and menu. Tapping done sends the answer id and the new content to
 * json/update_answer, and EditAnswerCallback handles the reply.
 */
package com.aldatra.imquestion;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.InputUtils;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.item.AnswerItem;

public class EditAnswer extends MyActivity {
    @Bind(R.id.content)
    EditText content;

    AnswerItem answerItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_question);
        ButterKnife.bind(this);
        setActionBarTitle("重新编辑回答");
        // The item extra must be present and an AnswerItem: a missing extra leaves answerItem null
        // so the next line fails, and any other type fails the cast.
        answerItem = (AnswerItem) getIntent().getSerializableExtra("item");
        content.setText(answerItem.content);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_question, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            updateAnswer();
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateAnswer() {
        // An empty text box sends nothing.
        if (!InputUtils.hasEmpty(content)) {
            ApiClient client = new ApiClient(this, "json/update_answer");
            client.putParam("answer_id", answerItem.id);
            client.putParam("content", content);
            client.postFormAsync("正在提交...", new EditAnswerCallback(this));
        }
    }

}
