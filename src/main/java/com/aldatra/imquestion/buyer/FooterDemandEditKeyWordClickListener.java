/*
 * On click, builds a KeyWordItem from the footer question's content and key_word_id and opens
 * AddKeyWordDialog with it under type 1.
 */
package com.aldatra.imquestion.buyer;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.home.AddKeyWordDialog;
import com.aldatra.imquestion.item.KeyWordItem;

class FooterDemandEditKeyWordClickListener implements View.OnClickListener {
    FooterDemandEditKeyWordClickListener(FooterDemandView view) { this.view = view; }

    final FooterDemandView view;

    @Override
    public void onClick(View v) {
        KeyWordItem item = new KeyWordItem();
        item.key_word = view.question.content;
        item.id = view.question.key_word_id;
        Intent intent = new Intent(view.context, AddKeyWordDialog.class);
        intent.putExtra("type", 1);
        intent.putExtra("item", item);
        // Uses the footer view's context, so that context must be able to start activities without
        // extra intent flags.
        view.context.startActivity(intent);

    }
}
