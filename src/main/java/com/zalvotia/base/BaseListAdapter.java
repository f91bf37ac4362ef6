package com.zalvotia.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items; subclasses build each row in createView. Items can be filled from
 * a JSON array of itemClass. Every change redraws the list.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private final List<T> items = new ArrayList<>();
    private Class<T> itemClass;
    /**
     * When set, an empty list still reports one row, so createView can draw an empty state.
     */
    private boolean active;

    public BaseListAdapter() {
    }

    public BaseListAdapter(Class<T> itemClass) {
        this.itemClass = itemClass;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup parent, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(LayoutInflater.from(parent.getContext()), parent, position);
    }

    @Override
    public int getCount() {
        return items.isEmpty() && active ? 1 : items.size();
    }

    /**
     * Null outside the items, e.g. for the empty-state row.
     */
    @Override
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(View parent, int id) {
        return (V) parent.findViewById(id);
    }

    public List<T> getItems() {
        return items;
    }

    public void setActive(boolean active) {
        this.active = active;
        notifyDataSetChanged();
    }

    /**
     * Parses a JSON array of itemClass.
     */
    List<T> parse(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        Gson gson = new Gson();
        for (JsonElement element : new JsonParser().parse(json).getAsJsonArray())
            list.add(gson.fromJson(element, cls));
        return list;
    }

    /**
     * Page 0 replaces the items with the JSON array; any other page appends it.
     */
    public void put(int page, String json) {
        if (page == 0)
            items.clear();
        items.addAll(parse(json, itemClass));
        notifyDataSetChanged();
    }

    public void setData(List<T> data) {
        items.clear();
        if (data != null)
            items.addAll(data);
        notifyDataSetChanged();
    }

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addItems(List<T> list) {
        if (list != null)
            items.addAll(list);
        notifyDataSetChanged();
    }

    public void insertItem(int position, T item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void replaceItem(int position, T item) {
        items.set(position, item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Hook for a failed load of this adapter's data; subclasses override.
     */
    public void onError(int errorCode, String msg) {
    }
}
