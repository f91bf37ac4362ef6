package com.aldatra.imquestion.directMessage;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.util.JsonUtils;

import java.util.List;

/**
 * Handles one page of questions for the fragment's list.
 */
class QuestionListCallback extends ApiClient.ResponseHandler {
    final QuestionFragment fragment;

    QuestionListCallback(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        fragment.isLoadingMore = false;
        List<QuestionItem> list = JsonUtils.gson.fromJson(result, new QuestionListTypeToken(this).getType());

        // An empty page, or one with fewer than 10 items, calls setIsLoadMore(true). A refresh
        // first resets it to false and replaces the old items, also with none (the last ones were
        // deleted).
        if (fragment.isRefreshing) {
            fragment.isRefreshing = false;
            fragment.questions.clear();
            fragment.refreshLayout.setIsLoadMore(false);
        }
        if (list.size() < 10) {
            fragment.refreshLayout.setIsLoadMore(true);
        }
        fragment.questions.addAll(list);
        fragment.questionAdapter.setItems(fragment.questions);
        // The refresh indicator is hidden only for the first page, on both success and error.
        if (fragment.pageNumber == 1) fragment.hideRefresh();
    }

    @Override
    public void onError(int errorCode, String extra) {
        fragment.isLoadingMore = false;
        if (extra != null)
            DialogManager.getInstance().showToast(fragment.getActivity(), extra);
        if (fragment.pageNumber == 1) fragment.hideRefresh();
    }
}
