/*
 * Answers the adapter's share callback by showing a new ShareDialog for the tapped question. The
 * dialog goes through the activity's support fragment manager with the tag new_share_dialog.
 */
package com.aldatra.imquestion.receive;

import com.aldatra.imquestion.fragment.ShareDialog;
import com.aldatra.imquestion.item.QuestionItem;

class ShareDialogOpener implements ReceiveAdapter.ShareListener {
  private final ReceiveView view;

  ShareDialogOpener(ReceiveView view) {
    this.view = view;
  }

  @Override
  public void onShare(QuestionItem item) {
    ShareDialog shareDialog = new ShareDialog();
    shareDialog.setQuestionItem(item);
    shareDialog.show(view.activity.getSupportFragmentManager(), "new_share_dialog");
  }
}
