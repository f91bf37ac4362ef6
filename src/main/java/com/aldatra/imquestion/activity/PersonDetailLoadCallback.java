/*
 * Loads a person's list entries for PersonDetailActivity, keeps only those whose is_live is
 * non-zero and attaches them to the receive list; a failure only shows a message.
 */
package com.aldatra.imquestion.activity;

import com.google.gson.Gson;
import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.LogUtils;
import com.aldatra.imquestion.model.PersonDetailListModel;

import java.util.ArrayList;
import java.util.List;

class PersonDetailLoadCallback extends ApiClient.ResponseHandler {
    final PersonDetailActivity activity;

    PersonDetailLoadCallback(PersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String error) {
        activity.showMessage("获取数据失败");
    }

    @Override
    public void onSuccess(String result) {
        // The body is wrapped as the "data" field so Gson can map it onto PersonDetailListModel.
        result = "{\"data\":" + result + "}";
        LogUtils.log(result);
        Gson gson = new Gson();
        PersonDetailListModel Model = gson.fromJson(result, PersonDetailListModel.class);
        List<PersonDetailListModel.DataEntity> list = Model.getData();
        List<PersonDetailListModel.DataEntity> dataEntities = new ArrayList<PersonDetailListModel.DataEntity>();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).is_live != 0) {
                dataEntities.add(list.get(i));
            }
        }
        // The activity is passed along with the filtered entries, and the adapter is set on the
        // list view again on each load.
        activity.adapter.setData(dataEntities, activity);
        activity.receiveListview.setAdapter(activity.adapter);
    }
}
