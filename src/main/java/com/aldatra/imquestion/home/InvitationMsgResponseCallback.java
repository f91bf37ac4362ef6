package com.aldatra.imquestion.home;

import com.zalvotia.utils.ApiClient;

/**
 * Puts the questions of the page loaded from skip into the list (skip 0 replaces the rows). An
 * error only ends the pending request.
 */
class InvitationMsgResponseCallback extends ApiClient.ResponseHandler {
    final InvitationMsgList list;

    final int position;

    InvitationMsgResponseCallback(InvitationMsgList list, int position){
        this.list=list;
        this.position=position;
    }

    @Override
    public void onSuccess(String o) {
        list.getAdapter().put(position, o);
        list.onLoadComplete();
    }

    @Override
    public void onError(int erroId, String s) {
        list.onLoadComplete();
    }
}
