package com.zalvotia.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zalvotia.utils.ApiClient;

import java.util.List;

/**
 * A pull-to-refresh list page. Pages come from apiClient with the param "page" as a JSON array of
 * itemClass; firstPage replaces the rows, later pages append. The next page is loaded when the
 * last row comes into view, until a load adds no rows. Rows are drawn by getItemView.
 */
public abstract class BaseList<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected ApiClient apiClient;
    protected int firstPage;
    protected int currentPage;
    protected int defaultImageRes;
    protected Class<T> itemClass;
    protected BaseListAdapter<T> adapter;
    private SwipeRefreshLayout listLayout;
    private ListView listView;
    /**
     * Set while a next page loads; onLoadComplete clears it.
     */
    boolean loading;
    boolean hasMore = true;
    private int countBeforeLoad;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listLayout = new SwipeRefreshLayout(getActivity());
        listView = new ListView(getActivity());
        listLayout.addView(listView);
        listLayout.setOnRefreshListener(this);
        return listLayout;
    }

    /**
     * Subclasses set defaultImageRes and itemClass before calling this. The first page is loaded
     * here only when apiClient is already set.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (defaultImageRes != 0)
            displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(defaultImageRes)
                    .showImageForEmptyUri(defaultImageRes).showImageOnFail(defaultImageRes)
                    .cacheInMemory(true).cacheOnDisk(true).build();
        adapter = new ListItemAdapter<>(this);
        initList();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListItemClickListener(this));
        listView.setOnScrollListener(new ListScrollListener(this));
        currentPage = firstPage;
        if (apiClient != null)
            loadData(firstPage);
    }

    /**
     * Set up the list view (header, background) before the adapter is attached.
     */
    public void initList() {
    }

    public abstract void onItemClick(int position);

    public abstract View getItemView(LayoutInflater inflater, ViewGroup container, int position);

    public void loadData(int page) {
        apiClient.putParam("page", page);
        apiClient.sendPost(new ListPageCallback<>(this, page));
    }

    /**
     * Ends a load: stops the refresh spinner and redraws the rows.
     */
    public void onLoadComplete() {
        if (loading)
            hasMore = getData().size() > countBeforeLoad;
        loading = false;
        listLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }

    void loadNextPage() {
        loading = true;
        countBeforeLoad = getData().size();
        loadData(++currentPage);
    }

    @Override
    public void onRefresh() {
        currentPage = firstPage;
        hasMore = true;
        loadData(firstPage);
    }

    public BaseListAdapter<T> getAdapter() {
        return adapter;
    }

    public ListView getListViewEX() {
        return listView;
    }

    public View getListLayout() {
        return listLayout;
    }

    public List<T> getData() {
        return adapter.getItems();
    }

    public T getItem(int position) {
        return adapter.getItem(position);
    }

    public void addItems(List<T> items) {
        adapter.addItems(items);
    }

    public void addItem(int position, T item) {
        adapter.insertItem(position, item);
    }

    public void clearItems() {
        adapter.clearItems();
    }

    public T parseItem(String json) {
        return new Gson().fromJson(json, itemClass);
    }
}
