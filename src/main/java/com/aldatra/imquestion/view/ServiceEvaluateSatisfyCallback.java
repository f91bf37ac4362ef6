/*
 * Loads one page of satisfied service evaluations into ServiceEvaluateSatisfyView. The reply array
 * is wrapped in an object with a data field before Gson maps it to ServiceEvaluateModel. The
 * refreshRequested flag decides whether the view's list is replaced or extended.
 */
package com.aldatra.imquestion.view;

import com.google.gson.Gson;
import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;
import com.zalvotia.utils.LogUtils;
import com.aldatra.imquestion.model.ServiceEvaluateModel;

import java.util.List;

class ServiceEvaluateSatisfyCallback extends ApiClient.ResponseHandler {
    final ServiceEvaluateSatisfyView view;

    ServiceEvaluateSatisfyCallback(ServiceEvaluateSatisfyView view) {
        this.view = view;
    }

    @Override
    public void onError(int status, String content) {
        view.stopRefreshing();
        // A failed page is undone by decrementing page, never below 1, so the next load asks for
        // the same page again; the refresh flag is cleared as well.
        if (view.page > 1) {
            view.page--;
        }
        view.refreshRequested = false;
        DialogManager.getInstance().showToast(view.activity, "获取数据失败");
    }

    @Override
    public void onSuccess(String content) {
        String format = "{\"data\":" + content + "}";
        LogUtils.log(format);
        Gson gson = new Gson();
        ServiceEvaluateModel entity = gson.fromJson(format, ServiceEvaluateModel.class);
        List<ServiceEvaluateModel.DataEntity> data = entity.getData();
        // The list is cleared whenever a refresh replies, even with no data.
        if (view.refreshRequested) {
            view.refreshRequested = false;
            view.dataList.clear();
            view.refreshLayout.setIsLoadMore(false);
        }
        if (data.size() > 0) {
            // Fewer than 10 items, such as 4, sets load-more to true; a full page of 10 leaves the
            // value unchanged.
            if (data.size() < 10) {
                view.refreshLayout.setIsLoadMore(true);
            }
            view.dataList.addAll(data);
            view.adapter.setData(view.dataList);
        } else {
            view.refreshLayout.setIsLoadMore(true);
            // The adapter still receives the list here, so an empty refresh shows an empty list.
            view.adapter.setData(view.dataList);
        }
        // setRefreshing(false) is called here only for the first page.
        if (view.page == 1) {
            view.refreshLayout.setRefreshing(false);
        }
    }
}
