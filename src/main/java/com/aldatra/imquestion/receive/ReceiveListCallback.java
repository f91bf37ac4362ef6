package com.aldatra.imquestion.receive;

import android.widget.Toast;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.util.JsonUtils;

import java.util.List;

class ReceiveListCallback extends ApiClient.ResponseHandler {
  private final ReceiveView view;
  private final List pushes;
  private final boolean firstPage;

  ReceiveListCallback(ReceiveView view, List pushes) {
    this.view = view;
    this.pushes = pushes;
    this.firstPage = view.pageIndex == 0;
  }

  @Override
  public void onSuccess(String content) {
    List<QuestionItem> list = JsonUtils.gson.fromJson(content, new QuestionListTypeToken(this).getType());

    // An empty page keeps the current rows and only calls setIsLoadMore(true).
    if (list.size() > 0) {
      // Old rows are cleared only once a first page (a first load or a refresh) returns data, so a
      // failed or empty refresh leaves them shown, and two refreshes that overlap don't both append.
      if (firstPage) {
        view.refreshing = false;
        view.questions.clear();
        view.pushes.clear();
        view.refreshLayout.setIsLoadMore(false);
      }
      // A page shorter than 10 items gets the same setIsLoadMore(true) call.
      if (list.size() < 10)
        view.refreshLayout.setIsLoadMore(true);
      view.questions.addAll(list);
      // Pushes are appended alongside questions so both lists stay index-aligned for the adapter.
      view.pushes.addAll(pushes);

      view.adapter.updateData(view.questions, view.pushes);
    } else {
      view.refreshLayout.setIsLoadMore(true);
    }
  }

  @Override
  public void onError(int errorNo, String strMsg) {
    if (strMsg != null)
      Toast.makeText(view.activity, strMsg, Toast.LENGTH_SHORT).show();
  }
}
