/*
 * Reacts to network-level failures of an invitation-message load by releasing the list's loading
 * state. The timeout case and the connection-error case each show a different toast first.
 */
package com.aldatra.imquestion.home;


import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;

/**
 * Failure handler for an invitation-message request. Every outcome calls onLoadComplete, so the
 * list stops waiting.
 */
class InvitationMsgCallback implements ApiClient.NetFailListener {
    final InvitationMsgList list;

    InvitationMsgCallback(InvitationMsgList list){
        this.list=list;
    }

    @Override
    public void onNetError() {
        DialogManager.getInstance().showToast(list.getActivity(), "网络链接超时");
        list.onLoadComplete();
    }

    @Override
    public void onNetRetry() {
        DialogManager.getInstance().showToast(list.getActivity(), "网络连接错误");
        list.onLoadComplete();
    }

    @Override
    public void onNetIgnored() {
        // An ignored failure shows nothing to the user but still releases the pending load.
        list.onLoadComplete();
    }
}
