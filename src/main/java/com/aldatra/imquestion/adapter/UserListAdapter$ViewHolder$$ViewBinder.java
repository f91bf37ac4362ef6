/*
 * Binds the eleven view fields of UserListAdapter.ViewHolder to the views of a row, and clears
 * them again. bind finds each id in source through the Finder and requires it to be present.
 * castView casts it to the field's type, and the quoted field name appears in any error. unbind
 * sets every field back to null.
 */
package com.aldatra.imquestion.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

/**
 * T may be ViewHolder or a subclass of it. ButterKnife.bind in the holder's constructor reaches
 * this binder.
 */
public class UserListAdapter$ViewHolder$$ViewBinder<T extends UserListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvItemTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_title, "field 'tvItemTitle'"), R.id.tv_item_title, "field 'tvItemTitle'");
        target.rbStart = (RatingBar) finder.castView((View) finder.findRequiredView(source, R.id.rb_start, "field 'rbStart'"), R.id.rb_start, "field 'rbStart'");
        target.tvStarNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_star_num, "field 'tvStarNum'"), R.id.tv_star_num, "field 'tvStarNum'");
        target.tvSaleCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sale_count, "field 'tvSaleCount'"), R.id.tv_sale_count, "field 'tvSaleCount'");
        // vSplitLine is a plain View, so it needs no castView step.
        target.vSplitLine = (View) finder.findRequiredView(source, R.id.v_split_line, "field 'vSplitLine'");
        target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.rlPrice = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_price, "field 'rlPrice'"), R.id.rl_price, "field 'rlPrice'");
        target.hs_gallery = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.hs_gallery, "field 'hs_gallery'"), R.id.hs_gallery, "field 'hs_gallery'");
        // gridView is bound to the id images_grid, the one field here whose name differs from its
        // id. Renaming either of them breaks this lookup.
        target.gridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.images_grid, "field 'gridView'"), R.id.images_grid, "field 'gridView'");
    }

    @Override
    public void unbind(T target) {
        target.tvItemTitle = null;
        target.rbStart = null;
        target.tvStarNum = null;
        target.tvSaleCount = null;
        target.vSplitLine = null;
        target.tvContent = null;
        target.tvTime = null;
        target.tvPrice = null;
        target.rlPrice = null;
        target.hs_gallery = null;
        target.gridView = null;
    }
}
