/*
 * Parses the keyword-group list returned by the server and marks which keywords belong to the
 * user. It then passes the result to the hosting HomeActivity, the fragment's adapter and its
 * pull-to-refresh view. Group 0 counts as the user's own keywords, and each later group has
 * matching entries replaced by the instance from group 0. An error shows its code and message and
 * stops the refresh.
 */
package com.aldatra.imquestion.home;

import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.HomeActivity;
import com.aldatra.imquestion.item.KeyWordItem;
import com.aldatra.imquestion.item.KeyWordSortItem;
import com.aldatra.imquestion.util.JsonUtils;

import java.util.List;

class LoadKeyWordsCallback extends ApiClient.ResponseHandler {

    final AllKeyWordFragment fragment;

    LoadKeyWordsCallback(AllKeyWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        List<KeyWordSortItem> keys = JsonUtils.gson.fromJson(response, new LoadedKeyWordsType(this).getType());
        if (keys != null && keys.size() >= 1){
            // The loop starts at 1 so that group 0 is never checked against itself. For example,
            // if keyword id 7 appears in both group 2 and group 0, group 2's entry is replaced by
            // group 0's item, which is now flagged is_mine, so both groups share one object.
            for (int i = 1;i < keys.size();i ++){
                List<KeyWordItem> groupKeys = keys.get(i).keys;
                if (groupKeys != null){
                    for (int j = 0;j< groupKeys.size(); j ++){
                        keys.get(i).keys.set(j,groupKeys.get(j).isMine(keys.get(0)));
                    }
                }
            }
        }
        if (keys != null && keys.size() > 0) {
            // Any exception in this block is caught and ignored, for example when getActivity() is
            // null or is not a HomeActivity. In that case the refresh indicator is not stopped
            // here.
            try {
                HomeActivity homeActivity = (HomeActivity) fragment.getActivity();
                homeActivity.updateKeyWords(keys);
                fragment.adapter.setData(keys);
                fragment.swiperefresh.setRefreshing(false);

                if (fragment.finishListener != null) {
                    fragment.finishListener.onFinished();
                }
            } catch (Exception e) {

            }
        } else {
            // A null or empty list only stops the refresh indicator.
            fragment.swiperefresh.setRefreshing(false);
        }
    }

    @Override
    public void onError(int code, String message) {
        fragment.showMessage("Error:" + code + "@" + message);
        fragment.swiperefresh.setRefreshing(false);
    }
}
