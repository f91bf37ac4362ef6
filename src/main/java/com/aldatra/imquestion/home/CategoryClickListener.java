/*
 * Opens AllServiceActivity for the category of one KeyWordSortAdapter row and passes the category
 * id as the categoryId extra.
 */
package com.aldatra.imquestion.home;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.activity.AllServiceActivity;
import com.aldatra.imquestion.item.KeyWordSortItem;

class CategoryClickListener implements View.OnClickListener {
    final KeyWordSortItem item;

    final KeyWordSortAdapter adapter;

    CategoryClickListener(KeyWordSortAdapter adapter, KeyWordSortItem item){
        this.adapter=adapter;
        this.item=item;
    }

    @Override
    public void onClick(View arg0) {
        // The adapter's activity serves as the context, so the listener needs no Activity
        // reference of its own.
        Intent intent = new Intent(adapter.activity, AllServiceActivity.class);
        intent.putExtra("categoryId", item.id);
        adapter.activity.startActivity(intent);
    }
}
