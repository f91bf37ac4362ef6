/*
 * Calls sendMsg on PersonDetailOtherActivity when the bound view is clicked; the debouncing base
 * class drops repeat clicks in quick succession, so a fast double tap sends once.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonDetailSendMsgClickListener extends DebouncingOnClickListener {
    final PersonDetailOtherActivity$$ViewBinder binder;
    final PersonDetailOtherActivity activity;

    PersonDetailSendMsgClickListener(PersonDetailOtherActivity$$ViewBinder binder, PersonDetailOtherActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.sendMsg();
    }
}
