/*
 * Binds the seventeen view fields of SoldOrderAdapter.ViewHolder to the views of a row, and clears
 * them again. bind looks up each id in source through the ButterKnife Finder, and findRequiredView
 * requires that view to be present. castView then casts it to the field's type, and the quoted
 * field name appears in any error text. unbind sets every field back to null, so the holder stops
 * referring to that row's views.
 */
package com.aldatra.imquestion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T may be ViewHolder or a subclass of it. ButterKnife.bind in the holder's constructor reaches
 * this binder for that holder.
 */
public class SoldOrderAdapter$ViewHolder$$ViewBinder<T extends SoldOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.civUserIcon = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.civ_user_icon, "field 'civUserIcon'"), R.id.civ_user_icon, "field 'civUserIcon'");
        target.tvItemTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_title, "field 'tvItemTitle'"), R.id.tv_item_title, "field 'tvItemTitle'");
        target.ivShiming = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_shiming, "field 'ivShiming'"), R.id.iv_shiming, "field 'ivShiming'");
        target.ivZhima = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_zhima, "field 'ivZhima'"), R.id.iv_zhima, "field 'ivZhima'");
        target.rbStart = (RatingBar) finder.castView((View) finder.findRequiredView(source, R.id.rb_start, "field 'rbStart'"), R.id.rb_start, "field 'rbStart'");
        target.tvStarNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_star_num, "field 'tvStarNum'"), R.id.tv_star_num, "field 'tvStarNum'");
        target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
        // vSplitLine, vSecondLine and vThreeLine are plain View fields, so they skip castView and
        // keep the found view as it is.
        target.vSplitLine = (View) finder.findRequiredView(source, R.id.v_split_line, "field 'vSplitLine'");
        target.tvNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
        target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        // The cast to RelativeLayout must match the view type of ll_content in the layout, or
        // castView throws.
        target.llContent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
        target.vSecondLine = (View) finder.findRequiredView(source, R.id.v_second_line, "field 'vSecondLine'");
        target.tvAnswerNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_answer_num, "field 'tvAnswerNum'"), R.id.tv_answer_num, "field 'tvAnswerNum'");
        target.vThreeLine = (View) finder.findRequiredView(source, R.id.v_three_line, "field 'vThreeLine'");
        target.tvState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_state, "field 'tvState'"), R.id.tv_state, "field 'tvState'");
        target.tvEvaluate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate'"), R.id.tv_evaluate, "field 'tvEvaluate'");
    }

    @Override
    public void unbind(T target) {
        target.civUserIcon = null;
        target.tvItemTitle = null;
        target.ivShiming = null;
        target.ivZhima = null;
        target.rbStart = null;
        target.tvStarNum = null;
        target.tvPrice = null;
        target.tvDate = null;
        target.vSplitLine = null;
        target.tvNum = null;
        target.tvContent = null;
        target.llContent = null;
        target.vSecondLine = null;
        target.tvAnswerNum = null;
        target.vThreeLine = null;
        target.tvState = null;
        target.tvEvaluate = null;
    }
}
