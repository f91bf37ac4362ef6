/*
 * Opens AddKeyWordDialog to set a keyword from the footer's question. The question's content
 * becomes the keyword text, key_word_id becomes the item id, and the dialog starts with type 1.
 */
package com.aldatra.imquestion.buyer;

import android.content.Intent;
import android.view.View;

import com.aldatra.imquestion.home.AddKeyWordDialog;
import com.aldatra.imquestion.item.KeyWordItem;

class FooterDemandAddKeyWordClickListener implements View.OnClickListener {
    FooterDemandAddKeyWordClickListener(FooterDemandView view) { this.view = view; }

    final FooterDemandView view;

    @Override
    public void onClick(View v) {
        KeyWordItem item = new KeyWordItem();
        item.key_word = view.question.content;
        item.id = view.question.key_word_id;
        Intent intent = new Intent(view.context, AddKeyWordDialog.class);
        intent.putExtra("type", 1);
        intent.putExtra("item", item);
        // Starting the dialog from a context that is not an Activity would need the new-task flag,
        // which this intent does not set.
        view.context.startActivity(intent);

    }
}
