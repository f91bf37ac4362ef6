/*
 * Click handler bound to one KeyWordView; each click asks that view to show its dialog for adding
 * a key word.
 */
package com.aldatra.imquestion.view;

import android.view.View;

/**
 * 添加关键词
 */
class AddKeyWordClickListener implements View.OnClickListener {
    final KeyWordView view;

    AddKeyWordClickListener(KeyWordView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.showAddDialog();
    }
}
