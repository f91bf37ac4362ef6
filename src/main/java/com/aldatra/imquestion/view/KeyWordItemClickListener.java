package com.aldatra.imquestion.view;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.Ask;
import com.aldatra.imquestion.item.KeyWordItem;

/**
 * A key word that someone provides opens the question form with the key word filled in; any other
 * shows the no-service tip.
 */
class KeyWordItemClickListener implements View.OnClickListener {
    final KeyWordView view;
    final KeyWordItem item;

    KeyWordItemClickListener(KeyWordView view, KeyWordItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.is_have_receive) {
            Intent intent = new Intent(view.activity, Ask.class);
            intent.putExtra("content", item.key_word);
            view.activity.startActivity(intent);
            return;
        }
        view.showNoServiceTip(view.activity, item);
    }
}
