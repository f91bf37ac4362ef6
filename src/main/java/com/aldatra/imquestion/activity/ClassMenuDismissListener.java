/*
 * When the category popup closes, brings back the tab strip, hides the all-categories label and
 * rotates the arrow back with rotate_anim_up. This reverses what ShowClassMenuClickListener does
 * on open.
 */
package com.aldatra.imquestion.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;

import com.aldatra.imquestion.R;

/**
 * 分类菜单关闭
 */
class ClassMenuDismissListener implements PopupWindow.OnDismissListener {
    final AllServiceActivity activity;

    ClassMenuDismissListener(AllServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.tabL.setVisibility(View.VISIBLE);
        activity.tvAllClass.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.rotate_anim_up);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        // setFillAfter keeps the arrow at the end of the rotation after the animation finishes
        // instead of letting it snap back.
        animation.setFillAfter(true);
        activity.ivArrowReceive.startAnimation(animation);

    }
}
