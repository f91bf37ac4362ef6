/*
 * Handles a keyword request's reply. The JSON array is parsed into KeyWordItems and handed to the
 * KeyWordView with the request's activity.
 */
package com.aldatra.imquestion.home;

import com.google.gson.Gson;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.item.KeyWordItem;

import java.util.List;

class KeyWordPostCallback extends ApiClient.ResponseHandler {
    final KeyWordView view;
    final ApiClient request;

    KeyWordPostCallback(KeyWordView view, ApiClient request){
        this.view = view;
        this.request = request;
    }

    @Override
    public void onSuccess(String o) {
        // The type token gives Gson the list's element type, since a raw List would come back
        // holding untyped maps.
        List<KeyWordItem> d = new Gson().fromJson(o, new KeyWordListTypeToken(this).getType());
        view.loadKeyWords(request.getActivity(), d, 0, 0);
    }

    /**
     * On failure the view keeps what it showed.
     */
    @Override
    public void onError(int i, String s) {

    }
}
