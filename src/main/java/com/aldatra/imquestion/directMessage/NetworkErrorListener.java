/*
 * Reports network failures of the fragment's requests as toasts: onNetError and onNetRetry each
 * show their own fixed message in the fragment's activity, and onNetIgnored does nothing.
 */
package com.aldatra.imquestion.directMessage;

import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;

class NetworkErrorListener implements ApiClient.NetFailListener {
    final QuestionFragment fragment;

    NetworkErrorListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetError() {
        DialogManager.getInstance().showToast(fragment.getActivity(), "网络链接超时");
    }

    @Override
    public void onNetRetry() {
        DialogManager.getInstance().showToast(fragment.getActivity(), "网络连接错误");
    }

    @Override
    public void onNetIgnored() {

    }
}
