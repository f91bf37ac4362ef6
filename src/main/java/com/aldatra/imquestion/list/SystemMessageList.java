/*
 * Notification list of PushItem rows read from the local database through QuestionDbHelper.
 * Loading is synchronous: each page is appended and completed in one call. onActivityCreated
 * starts at page 0. Clicks do nothing.
 */
package com.aldatra.imquestion.list;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.database.QuestionDbHelper;

import com.zalvotia.base.BaseList;
import com.zalvotia.utils.ViewHelper;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.item.PushItem;

public class SystemMessageList extends BaseList<PushItem> {

    @Override
    public void initList() {

    }

    @Override
    public void onItemClick(int position) {

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts at page 0, so the first load clears the adapter before adding items.
        loadData(0);
    }

    @Override
    public void loadData(int page) {
        // Page 0 clears existing rows first, so reloading from the start does not duplicate
        // entries.
        if(page == 0) {
            adapter.clearItems();
        }
        addItems(QuestionDbHelper.getInstance(getActivity()).getNotifyPushItems(page));
        // Called right after addItems, because the database read has already finished by this
        // point.
        onLoadComplete();
    }

    @Override
    public View getItemView(LayoutInflater inflater, ViewGroup container, int position) {
        View view=inflater.inflate(R.layout.item_system_message, container, false);
        ViewHelper viewHelper=new ViewHelper(view);
        PushItem pushItem=getItem(position);
        // Every row shows the app logo, whatever the notification's source.
        viewHelper.selectView(R.id.avatar).setImageResource(R.drawable.logo);
        viewHelper.selectView(R.id.name).setText(pushItem.title);
        // The content is rendered as HTML, so tags in the stored text become formatting.
        viewHelper.selectView(R.id.content).setText(Html.fromHtml(pushItem.content));
        viewHelper.selectView(R.id.time).setText(pushItem.getTime());
        return view;
    }

    public static  SystemMessageList newInstance(){
        return new SystemMessageList();
    }

}
