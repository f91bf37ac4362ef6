/*
 * Plain, not debounced, click listener that rebuilds QuestionDetail's input layout by calling
 * updateContainerLayout(true) on every click.
 */
package com.aldatra.imquestion;

import android.view.View;

/**
 * 点击后更新输入区布局
 *
 */
class VoiceToggleClick implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        detail.updateContainerLayout(true);
    }

    final QuestionDetail detail;

    VoiceToggleClick(QuestionDetail detail) {
        this.detail = detail;
    }
}
