/*
 * Opens the category popup below vBottomLine, swapping the tab strip for the all-categories label
 * and rotating the arrow with rotate_anim. ClassMenuDismissListener reverses these steps when the
 * popup closes.
 */
package com.aldatra.imquestion.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.aldatra.imquestion.R;

/**
 * 显示分类点击事件
 */
class ShowClassMenuClickListener implements View.OnClickListener {
    final AllServiceActivity activity;

    ShowClassMenuClickListener(AllServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The labels are set again on every open.
        activity.classPopup.setLabels(activity.tabNames);
        activity.tabL.setVisibility(View.GONE);
        activity.tvAllClass.setVisibility(View.VISIBLE);
        activity.classPopup.showAsDropDown(activity.vBottomLine);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        // setFillAfter keeps the arrow rotated for as long as the popup stays open.
        animation.setFillAfter(true);
        activity.ivArrowReceive.startAnimation(animation);
    }
}
