/*
 * Manages the user's push keywords through three server requests: load the list, add a keyword,
 * delete a keyword. onCreate attaches an adapter to the list and starts the load request. The
 * response JSON is parsed with Gson and replaces the adapter's items. Each list row carries a
 * delete button that sends a delete request for that row's item. The add button sends the input
 * field's text. Each request reports through its own callback.
 */
package com.aldatra.imquestion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalvotia.base.BaseListAdapter;
import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.InputUtils;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.item.KeyWordItem;

import java.util.List;

public class SetKeyWord extends MyActivity {

    @Bind(R.id.key_word_list)
    ListView keyWordList;
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.add)
    ImageButton add;
    KeyWordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_key_word);
        ButterKnife.bind(this);
        setActionBarTitle("设置推送词");
        adapter = new KeyWordAdapter();
        keyWordList.setAdapter(adapter);
        loadKeyWords();
        InputUtils.hideKeyboard(this);
    }

    private void loadKeyWords() {
        ApiClient apiClient = new ApiClient(this, "json/key_word");
        apiClient.postFormAsync("正在获取推送词列表...", new KeyWordListCallback(this));
    }

    /**
     * Gson converts the JSON into a list of KeyWordItem using the type from KeyWordListType.
     * Clearing the adapter before adding the items makes each load replace the list rather than
     * append to it.
     */
    final void parseKeyWords(String json) {
        List<KeyWordItem> keyWords = new Gson().fromJson(json, new KeyWordListType(this).getType());
        adapter.clearItems();
        adapter.addItems(keyWords);
    }

    /**
     * The item itself is passed to the delete callback, so the callback knows which entry the
     * response refers to.
     */
    void deleteKeyWord(KeyWordItem item) {
        ApiClient apiClient = new ApiClient(this, "json/del_key_word");
        apiClient.putParam("key_word", item.key_word);
        apiClient.postFormAsync("正在删除推送词" + item.key_word, new KeyWordDeleteCallback(this, item));
    }

    @OnClick(R.id.add)
    public void add() {
        // An empty input stops here, so no request is sent.
        if (InputUtils.hasEmpty(content))
            return;
        ApiClient apiClient = new ApiClient(this, "json/add_key_word");
        apiClient.putParam("key_word", content);
        apiClient.postFormAsync("正在添加推送词" + content.getText(), new KeyWordAddCallback(this));
    }

    /**
     * Builds each row by inflating a fresh view every time. It shows the keyword text and binds a
     * delete button to that row's position.
     */
    class KeyWordAdapter extends BaseListAdapter<KeyWordItem> {
        final SetKeyWord owner = SetKeyWord.this;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container, final int i) {
            View view = inflater.inflate(R.layout.item_key_word, container, false);
            TextView tv_key_word = (TextView) findView(view, R.id.key_word);
            ImageButton ib_delete = (ImageButton) findView(view, R.id.delete);
            KeyWordItem keyWordItem = (KeyWordItem) getItem(i);
            tv_key_word.setText(keyWordItem.key_word);

            ib_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up by position when the click happens, not when the row
                    // is built, so the click uses whatever item sits at index i at that moment.
                    deleteKeyWord((KeyWordItem) getItem(i));
                }
            });
            return view;
        }
    }
}
