/*
 * Question click listener for a MyParticipateView that opens a new ShareDialog for the clicked
 * QuestionItem. The dialog is shown through the view's activity's support FragmentManager under
 * the tag "new_share_dialog".
 */
package com.aldatra.imquestion.view;

import com.aldatra.imquestion.adapter.QuestionListAdapter;
import com.aldatra.imquestion.fragment.ShareDialog;
import com.aldatra.imquestion.item.QuestionItem;

class ShareClickListener implements QuestionListAdapter.OnQuestionClickListener {
    final MyParticipateView participateView;

    ShareClickListener(MyParticipateView participateView) {
        this.participateView = participateView;
    }

    @Override
    public void onQuestionClick(QuestionItem item) {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setQuestionItem(item);
        shareDialog.show(participateView.activity.getSupportFragmentManager(), "new_share_dialog");
    }
}
