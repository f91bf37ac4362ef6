/*
 * Routes a tap on a keyword. If the keyword has receivers, the owner opens AddKeyWordDialog in
 * edit mode (type 2) with the item and the parent id, and anyone else submits a question on it. A
 * keyword without receivers shows the no-provider tip.
 */
package com.aldatra.imquestion.home;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.item.KeyWordItem;

class KeyWordItemClickListener implements View.OnClickListener {
    final KeyWordView view;
    final KeyWordItem item;

    KeyWordItemClickListener(KeyWordView view, KeyWordItem item){
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.is_have_receive){
            if (view.me) {
                Intent intent = new Intent(view.activity, AddKeyWordDialog.class);
                intent.putExtra("parentId", view.parentId);
                intent.putExtra("type", 2);
                intent.putExtra("item", item);
                view.activity.startActivity(intent);
                return;
            }

            view.submitQuestion(item);
            return;
        }

        view.showNoProviderTip(view.activity, item);

    }
}
