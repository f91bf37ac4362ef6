/*
 * Lets the user rewrite a question passed in as the serializable item extra, prefilling the text
 * box with its content. Tapping done sends the question id and the new text to
 * json/update_question, and EditQuestionCallback handles the reply; the default item handling then
 * runs as well.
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
import com.aldatra.imquestion.item.QuestionItem;

/**
 * 问题提交
 *
 */
public class EditQuestion extends MyActivity {
    @Bind(R.id.content)
    EditText content;

    QuestionItem questionItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_question);
        ButterKnife.bind(this);
        setActionBarTitle("重新编辑");
        // Without an item extra, questionItem is null and the next line throws; an extra that is
        // not a QuestionItem fails the cast.
        questionItem = (QuestionItem) getIntent().getSerializableExtra("item");
        content.setText(questionItem.content);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_question, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            updateQuestion();
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateQuestion() {
        // An empty box skips the request entirely.
        if (!InputUtils.hasEmpty(content)) {
            ApiClient client = new ApiClient(this, "json/update_question");
            client.putParam("question_id", questionItem.id);
            client.putParam("content", content);
            client.postFormAsync("正在提交...", new EditQuestionCallback(this));
        }
    }

}
