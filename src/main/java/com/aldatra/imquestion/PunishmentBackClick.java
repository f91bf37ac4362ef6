/*
 * Debounced click listener for the Punishment screen's back control. It is built with that
 * screen's view binder, and each accepted tap calls punishment.back().
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 返回
 *
 */
class PunishmentBackClick extends DebouncingOnClickListener {
    final Punishment$$ViewBinder binder;
    final Punishment punishment;

    PunishmentBackClick(Punishment$$ViewBinder binder, Punishment punishment) {
        this.binder = binder;
        this.punishment = punishment;
    }

    @Override
    public void doClick(View view) {
        punishment.back();
    }
}
