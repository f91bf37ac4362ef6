/*
 * Shows a two-level keyword picker: a category list whose items each carry a keyword sublist, and
 * a keyword list where a tap adds or removes that keyword for the user on the server.
 * onActivityCreated builds both adapters, wires the click listeners and then requests
 * json/all_key_word, handing the fragment to the callback. When the fragment becomes visible
 * again, keyword flags are recomputed from the keywords held in UserSession and the keyword list
 * is redrawn.
 */
package com.aldatra.imquestion.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalvotia.base.BaseListAdapter;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.KeyWordItem;
import com.aldatra.imquestion.item.KeyWordSortItem;

/**
 * 我的关键词修改页面、分类选择fragment
 */
public class KeyWordSort extends com.zalvotia.base.BaseFragment {

    @Bind(R.id.sort_list)
    ListView sortList;
    @Bind(R.id.key_word_list)
    ListView keyWordList;
    UserSession config;
    SortAdapter sortAdapter;
    KeyWordAdapter keyWordAdapter;

    /**
     * Only the title goes into the arguments; the fragment takes no other input.
     */
    public static KeyWordSort newInstance() {
        KeyWordSort frag = new KeyWordSort();
        Bundle args = new Bundle();
        args.putString("title", "分类");
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.key_word_sort, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // config must be set before any updateKeySelection call, because that method reads
        // config.getKeyWords() on every inner pass.
        config = UserSession.getInstance(getActivity());
        sortAdapter = new SortAdapter();
        keyWordAdapter = new KeyWordAdapter();
        sortList.setAdapter(sortAdapter);
        keyWordList.setAdapter(keyWordAdapter);
        sortList.setOnItemClickListener(new KeyWordSortItemClickListener(this));
        keyWordList.setOnItemClickListener(new KeyWordSortSecondaryItemClickListener(this));
        // The request is sent last, so its callback finds both adapters and both lists already in
        // place.
        loadKeyWords();
    }

    private void loadKeyWords() {
        new com.zalvotia.utils.ApiClient(getActivity(), "json/all_key_word")
                .sendPost(new KeyWordSortRequestCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears sortList and keyWordList through the generated binder; the adapters stay in their
        // fields.
        ButterKnife.unbind(this);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {

            // This only recomputes flags; the keyword list redraw that follows makes the change
            // visible, and the category list is not redrawn here.
            sortAdapter.updateKeySelection();
            keyWordAdapter.notifyDataSetChanged();
        }
    }

    //第二级菜单Adapter
    class KeyWordAdapter extends BaseListAdapter<KeyWordItem> {

        public KeyWordAdapter() {
            super(KeyWordItem.class);
        }

        @Override
        public View createView(LayoutInflater layoutInflater, ViewGroup parent, int position) {
            View v = layoutInflater.inflate(R.layout.item_key_word_sort_key_word, parent, false);
            TextView name = (TextView) v.findViewById(R.id.key_word);
            ImageView ic_select = (ImageView) v.findViewById(R.id.ic_selected);
            name.setText(getItem(position).key_word);
            ic_select.setVisibility(getItem(position).isSelected ? View.VISIBLE : View.GONE);
            return v;
        }

        /**
         * Flips the flag first, then picks the endpoint from the new value: now selected sends
         * json/add_key_word, now unselected sends json/del_key_word, each with the key_word text.
         * The post has no callback, so the local flag stays flipped whatever the server answers.
         */
        public void toggleSelected(int position) {
            getItem(position).isSelected = !getItem(position).isSelected;

            ApiClient client = new ApiClient(KeyWordSort.this.getActivity(),
                    getItem(position).isSelected ? "json/add_key_word" : "json/del_key_word");

            client.putParam("key_word", getItem(position).key_word);

            client.postWithoutCallback();

            notifyDataSetChanged();
        }
    }

    //第一级菜单Adapter
    class SortAdapter extends BaseListAdapter<KeyWordSortItem> {

        /**
         * Index of the highlighted category row; 0 highlights the first row before any tap.
         */
        private int selectedPosition = 0;

        public SortAdapter() {
            super(KeyWordSortItem.class);
        }

        @Override
        public View createView(LayoutInflater layoutInflater, ViewGroup parent, int position) {
            View v = layoutInflater.inflate(R.layout.item_key_word_sort, parent, false);
            TextView name = findView(v, R.id.name);
            ImageView ic_select = findView(v, R.id.ic_selected);
            name.setText(getItem(position).name);
            name.setSelected(selectedPosition == position);
            ic_select.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
            return v;
        }

        @Override
        public void onError(int errorCode, String msg) {
            super.onError(errorCode, msg);
            // After the base error handling, keyword flags are still rebuilt from the session
            // keywords.
            updateKeySelection();
        }

        /**
         * 更新关键词选中状态
         */
        public void updateKeySelection() {
            // A key is marked selected when any session keyword has key_word_id equal to its id,
            // otherwise its flag is cleared. For example, session ids 4 and 9 with keys 3 and 4
            // set key 3 false and key 4 true. Nothing is redrawn here.
            for (int i = 0; i < getCount(); i++) {
                for (int j = 0; j < getItem(i).getListSize(); j++) {
                    boolean isHave = false;
                    for (int k = 0; k < config.getKeyWords().size(); k++) {
                        if (getItem(i).keys.get(j).id == config.getKeyWords().get(k).key_word_id) {
                            isHave = true;
                        }
                    }
                    getItem(i).keys.get(j).isSelected = isHave;
                }
            }
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }
}
