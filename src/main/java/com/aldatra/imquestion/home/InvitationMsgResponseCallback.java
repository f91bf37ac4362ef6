package com.aldatra.imquestion.home;

import com.zalvotia.utils.ApiClient;

/**
 * Replaces the item at the captured position with the parsed response. An error only ends the
 * pending request.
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
        list.getAdapter().replaceItem(position, list.parseItem(o));
        list.onLoadComplete();
    }

    @Override
    public void onError(int erroId, String s) {
        list.onLoadComplete();
    }
}
