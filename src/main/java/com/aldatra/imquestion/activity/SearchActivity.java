/*
 * Search screen. On create it binds views, adds two category tabs, wires listeners and fills the
 * history list from the local database for the current user, hiding the history panel when there
 * is none. Typed text and tab changes go to separate watcher and listener classes, and search runs
 * KeyWordLoadTask on a new thread. From here the user can open AddKeyWordDialog, clear history, or
 * submit a demand through addQuestion, whose reply goes to SearchDemandCallback.
 */
package com.aldatra.imquestion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.SearchAdapter;
import com.aldatra.imquestion.adapter.SearchHistoryAdapter;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.home.AddKeyWordDialog;
import com.aldatra.imquestion.item.KeyWordItem;
import com.aldatra.imquestion.item.SearchHistory;
import com.aldatra.imquestion.model.SearchModel;

import app.database.QuestionDbHelper;

import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends MyActivity {

    @Bind(R.id.et_search_text)
    EditText etSearchText;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.tl_label)
    TabLayout tlLabel;
    @Bind(R.id.lv_key_words)
    ListView lvKeyWords;
    @Bind(R.id.ll_add_key_word)
    LinearLayout ll_add_key_word;
    @Bind(R.id.tv_add_key_word)
    TextView tv_add_key_word;
    @Bind(R.id.ll_history)
    LinearLayout ll_history;
    @Bind(R.id.lv_key_word_history)
    ListView lv_key_word_history;
    @Bind(R.id.tv_clear_history)
    TextView tv_clear_history;
    SearchAdapter searchAdapter;                //搜索结果适配器
    SearchHistoryAdapter historyAdapter;        //历史搜索适配器
    List<SearchModel> models;
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // initTabs also creates both adapters, so it must run before the history load below uses
        // historyAdapter.
        initTabs();         //初始化标签
        initListeners();
        //加载历史记录

        List<SearchHistory> list = QuestionDbHelper.getInstance(this).getSearchHistory(String.valueOf(config.getUserId()));
        if (null != list && list.size() > 0) {
            ll_history.setVisibility(View.VISIBLE);
            historyAdapter.addAll(list);
            lv_key_word_history.setAdapter(historyAdapter);
        } else {
            ll_history.setVisibility(View.GONE);
        }


    }

    private void initListeners() {
        ivClear.setOnClickListener(new SearchClearTextClickListener(this));
        ivBack.setOnClickListener(new SearchCloseClickListener(this));
        lvKeyWords.setOnItemClickListener(new SearchResultClickListener(this));
        lv_key_word_history.setOnItemClickListener(new SearchHistoryClickListener(this));

        etSearchText.addTextChangedListener(new SearchTextWatcher(this));
        tlLabel.setOnTabSelectedListener(new SearchTabListener(this));
    }

    /**
     * Each call starts its own thread, so overlapping searches run at the same time and can finish
     * out of order.
     */
    final void search(String keyWord) {
        new Thread(new KeyWordLoadTask(this, keyWord)).start();
    }

    @OnClick(R.id.tv_add_key_word)
    public void addKeyWord() {
        // Opens the dialog as type 0 with isSearch set and the trimmed search text prefilled.
        Intent intent = new Intent(this, AddKeyWordDialog.class);
        intent.putExtra("type", 0);
        intent.putExtra("isSearch", true);
        intent.putExtra("keyword", etSearchText.getText().toString().trim());
        startActivity(intent);
    }

    @OnClick(R.id.tv_clear_history)
    public void clearHistory() {
        // Empties the stored history and hides the panel; historyAdapter's rows are left as they
        // are.
        QuestionDbHelper.getInstance(this).clearSearchHistory();
        ll_history.setVisibility(View.GONE);
    }

    /**
     * 添加一个关键词
     */
    private void openAddKeyWord(int id) {
        // Opens the dialog as type 1 with an empty KeyWordItem and the given id as parentId.
        Intent intent = new Intent(this, AddKeyWordDialog.class);
        intent.putExtra("type", 1);
        intent.putExtra("item", new KeyWordItem());
        intent.putExtra("parentId", id);
        startActivity(intent);
    }

    /**
     * 初始化处理标签
     */
    private void initTabs() {
        TabLayout.Tab tabFind = tlLabel.newTab();
        tabFind.setText("找服务");
        // Tags 1 and 2 let a tab listener tell the two tabs apart with getTag.
        tabFind.setTag(1);
        tlLabel.addTab(tabFind);

        TabLayout.Tab tabDo = tlLabel.newTab();
        tabDo.setText("提供服务");
        tabDo.setTag(2);
        tlLabel.addTab(tabDo);


        searchAdapter = new SearchAdapter();
        historyAdapter = new SearchHistoryAdapter();
    }



    void addQuestion(SearchModel model) {
        UserSession session = UserSession.getInstance(this);
        // isMe checks the model against the session's keywords and returns the SearchModel whose
        // fields are sent; its is_mine flag picks the distance.
        SearchModel m = model.isMe(session.getKeyWords());
        ApiClient api = new ApiClient(this, "json/add_question");
        api.putParam("lat", session.getLatitude());
        api.putParam("lon", session.getLongitude());
        api.putParam("addr", session.getAddr());
        api.putParam("content", m.name);
        api.putParam("key_word_id", m.id);
        api.putParam("price", m.price);
        // Example: a result with is_mine true sends its own distance, while any other result sends
        // a fixed distance of 100.
        if (m.is_mine) {
            api.putParam("distance", m.distance);
        } else {
            api.putParam("distance", 100);
        }
        // Posted as a form with a progress message; both outcomes go to SearchDemandCallback.
        api.postFormAsync("正在提交...", new SearchDemandCallback(this));
    }
}
