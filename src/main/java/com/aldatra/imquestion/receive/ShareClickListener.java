/*
 * Hands the row's question to the adapter's shareListener on click. A share tap before
 * setShareListener throws NullPointerException.
 */
package com.aldatra.imquestion.receive;

import android.view.View;

import com.aldatra.imquestion.item.QuestionItem;

class ShareClickListener implements View.OnClickListener {
  private final ReceiveAdapter adapter;
  private final QuestionItem item;

  ShareClickListener(ReceiveAdapter adapter, QuestionItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    adapter.shareListener.onShare(item);
  }
}
