/*
 * Sends a POST to json/del_key_word for the dialog's keyword, and DeleteKeyWordCallback handles
 * the reply.
 */
package com.aldatra.imquestion.home;

import android.view.View;

import com.zalvotia.utils.ApiClient;

class DeleteKeyWordClickListener implements View.OnClickListener {
    final AddKeyWordDialog dialog;

    DeleteKeyWordClickListener(AddKeyWordDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        ApiClient request = new ApiClient(dialog, "json/del_key_word");
        // dialog.item must be non-null here; its id is sent as a boxed Integer.
        request.putParam("key_word_id", Integer.valueOf(dialog.item.id));
        request.sendPost(new DeleteKeyWordCallback(this));
    }
}
