/*
 * Parses the person list returned by the server into PersonDetailListModel entries, keeps only the
 * live ones and shows them in the fragment's personKeyWordView together with its activity.
 */
package com.aldatra.imquestion.fragment;

import com.google.gson.Gson;
import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.LogUtils;
import com.aldatra.imquestion.model.PersonDetailListModel;

import java.util.ArrayList;
import java.util.List;

class PersonKeyWordRequestCallback extends ApiClient.ResponseHandler {
    private final PersonKeyWordFragment fragment;

    PersonKeyWordRequestCallback(PersonKeyWordFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(String response) {
        // The raw response is wrapped as the value of a data field so Gson can map it onto
        // PersonDetailListModel; for example [a,b] becomes {"data":[a,b]}.
        String json = "{\"data\":" + response + "}";
        LogUtils.log(json);
        List<PersonDetailListModel.DataEntity> dataEntityList = new Gson().fromJson(json, PersonDetailListModel.class).getData();
        List<PersonDetailListModel.DataEntity> personKeyWords = new ArrayList<>();
        for (int i = 0; i < dataEntityList.size(); i++) {
            // Entries with a non-zero is_live are kept in their original order; for example
            // is_live values 1, 0, 2 keep the first and third entries.
            if (dataEntityList.get(i).is_live != 0) {
                personKeyWords.add(dataEntityList.get(i));
            }
        }
        fragment.personKeyWordView.setUsers(personKeyWords, fragment.getActivity());
    }

    /**
     * Errors leave the displayed list unchanged.
     */
    @Override
    public void onError(int errorCode, String errorMessage) {

    }

}
