package com.aldatra.imquestion.view;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.KeyWordItem;
import com.aldatra.imquestion.util.JsonUtils;

import java.util.List;

/**
 * Parses the response as a JSON list of KeyWordItem and shows it in the view. Errors are dropped
 * and the view stays as it was.
 */
class LoadDataCallback extends ApiClient.ResponseHandler {
    final KeyWordView view;
    final ApiClient request;

    LoadDataCallback(KeyWordView view, ApiClient request) {
        this.view = view;
        this.request = request;
    }

    @Override
    public void onSuccess(String result) {
        List<KeyWordItem> list = JsonUtils.gson.fromJson(result, new KeyWordItemListType(this).getType());
        view.setData(request.getActivity(), list);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
    }
}
