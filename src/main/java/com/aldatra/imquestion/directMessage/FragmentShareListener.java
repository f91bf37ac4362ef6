/*
 * Answers a share request from QuestionAdapter by showing a new ShareDialog for the tapped
 * question, hosted in the fragment's child fragment manager under the tag "new_share_dialog".
 */
package com.aldatra.imquestion.directMessage;

import com.aldatra.imquestion.fragment.ShareDialog;
import com.aldatra.imquestion.item.QuestionItem;

class FragmentShareListener implements QuestionAdapter.OnShareListener {
    final QuestionFragment fragment;

    FragmentShareListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShare(QuestionItem item) {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setQuestionItem(item);
        shareDialog.show(fragment.getChildFragmentManager(), "new_share_dialog");
    }
}
