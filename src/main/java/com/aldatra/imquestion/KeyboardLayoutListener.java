/*
 * Detects the soft keyboard from layout height changes in QuestionDetail. When the bottom edge
 * moves up by more than threshold pixels, it treats the keyboard as open; when it moves back down
 * by more than threshold, as closed.
 */
package com.aldatra.imquestion;

import android.view.View;

/**
 * 键盘监测
 *
 */
class KeyboardLayoutListener implements View.OnLayoutChangeListener {
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 监听键盘是否弹出
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > threshold)) {
            // 3: 键盘弹出时的输入状态
            detail.setInputState(3);
            detail.emojicons.setVisibility(View.GONE);
            detail.images.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > threshold)) {
            // Only state 3, which is set when the keyboard opens, is reset to 0 on closing.
            if (detail.inputState == 3) {
                detail.setInputState(0);
            }
        }
    }

    final QuestionDetail detail;
    final int threshold;

    KeyboardLayoutListener(QuestionDetail detail, int threshold) {
        this.detail = detail;
        this.threshold = threshold;
    }
}
