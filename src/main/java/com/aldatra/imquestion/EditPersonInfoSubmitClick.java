/*
 * Click handler that runs the profile screen's submit. The debouncing base class drops repeated
 * clicks that arrive in quick succession, so one tap submits once.
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditPersonInfoSubmitClick extends DebouncingOnClickListener {
    final EditPersonInfo$$ViewBinder binder;
    final EditPersonInfo editPersonInfoActivity;

    EditPersonInfoSubmitClick(EditPersonInfo$$ViewBinder binder, EditPersonInfo editPersonInfoActivity) {
        this.binder = binder;
        this.editPersonInfoActivity = editPersonInfoActivity;
    }

    @Override
    public void doClick(View view) {
        editPersonInfoActivity.submit();
    }
}
