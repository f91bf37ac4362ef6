/*
 * Fragment that lists keyword groups from the all_key_word endpoint in a pull-to-refresh list, one
 * row per KeyWordSortItem. onActivityCreated installs the adapter before the first load, and both
 * that load and onRefresh go through loadKeyWords. Each row holds an add field whose text and
 * editor actions are tracked on its item, and a KeyWordView paged by last/next buttons. All rows
 * share one change listener. New keywords are posted through addKeyWord, the editable flag gates
 * the add fields, and the bound views are released in onDestroyView.
 */
package com.aldatra.imquestion.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalvotia.base.BaseFragment;
import com.zalvotia.base.BaseListAdapter;
import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.InputUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.item.KeyWordSortItem;
import com.aldatra.imquestion.view.KeyWordView;

public class AllKeyWordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    public static AllKeyWordFragment newInstance() {
        AllKeyWordFragment fragment = new AllKeyWordFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_key_word, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before loadKeyWords, because the load's callback works with the
        // fragment's list state.
        swiperefresh.setOnRefreshListener(this);
        adapter = new KeyWordSortAdapter();
        listview.setAdapter(adapter);
        loadKeyWords();
    }

    KeyWordSortAdapter adapter;
    boolean editable = true;

    /**
     * The add field of each group takes input only while the page is editable.
     */
    public void setEditable(boolean editable) {
        // createView reads this flag while building each row, so notifying the adapter makes rows
        // built afterwards pick up the new value; before onActivityCreated there is no adapter,
        // and only the flag changes.
        this.editable = editable;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void loadKeyWords() {
        // The request carries no parameters; LoadKeyWordsCallback handles the reply.
        new ApiClient(getActivity(), "json/all_key_word").sendPost(new LoadKeyWordsCallback(this));
    }

    @Override
    public void onRefresh() {
        loadKeyWords();
    }

    class KeyWordSortAdapter extends BaseListAdapter<KeyWordSortItem> {
        final AllKeyWordFragment fragment = AllKeyWordFragment.this;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent, int position) {
            View view = inflater.inflate(R.layout.item_all_key_word, parent, false);
            TextView name = (TextView) findView(view, R.id.name);
            EditText add = (EditText) findView(view, R.id.add_key_word);
            ImageButton last = (ImageButton) findView(view, R.id.last);
            ImageButton next = (ImageButton) findView(view, R.id.next);
            KeyWordView keyWordView = (KeyWordView) findView(view, R.id.list);

            // The item is also handed to the add field's listeners, so what is typed and the
            // search action stay tied to that group.
            final KeyWordSortItem item = (KeyWordSortItem) getItem(position);
            name.setText(item.name);
            add.setText(item.add);
            add.setEnabled(editable);
            add.setOnEditorActionListener(new SearchActionListener(this, add, item));
            add.addTextChangedListener(new ItemTextWatcher(this, item));

            keyWordView.setOnChangeListener(keyWordChangeListener);
            keyWordView.setParentId(item.id);
            keyWordView.setAdd(true);
            keyWordView.setMarginWidth(12);
            // Only the first group is marked as the user's own.
            keyWordView.setIsMine(position == 0);
            keyWordView.setPageButtons(last, next);
            keyWordView.setData(getActivity(), item.keys, 7);
            return view;
        }
    }

    /**
     * One listener, built with the fragment, is shared by every row's KeyWordView.
     */
    KeyWordView.KeyWordChangeListener keyWordChangeListener = new AllKeyWordChangeListener(this);

    public void addKeyWord(String key_word, int parentId) {
        ApiClient client = new ApiClient(getActivity(), "json/add_key_word");
        client.putParam("key_word", key_word);
        client.putParam("parent_id", parentId);
        // Posts the new keyword under the group's parent id; AllKeyWordAddCallback handles the
        // reply.
        client.sendPost(new AllKeyWordAddCallback(this));
    }

    /**
     * 隐藏键盘
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The keyboard is hidden only when the fragment becomes visible again.
        if (!hidden) {
            InputUtils.hideKeyboard(getActivity());
        }
    }

    public interface FinishListener {
        void onFinished();
    }

    FinishListener finishListener;

    public void setOnFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
