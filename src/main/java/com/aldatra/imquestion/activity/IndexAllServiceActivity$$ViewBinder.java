/*
 * Binds the ten view fields of IndexAllServiceActivity from its layout and nulls them again in
 * unbind. Each lookup is required, so a missing id makes binding fail with the quoted field name.
 * No click handlers are attached here; the activity sets its own listeners after binding.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class IndexAllServiceActivity$$ViewBinder<T extends IndexAllServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_l, "field 'tabL'");
    target.tabL = finder.castView(view, R.id.tab_l, "field 'tabL'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = finder.castView(view, R.id.tv_line, "field 'tvLine'");
    view = finder.findRequiredView(source, R.id.iv_arrow_receive, "field 'ivArrowReceive'");
    target.ivArrowReceive = finder.castView(view, R.id.iv_arrow_receive, "field 'ivArrowReceive'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_all_class, "field 'tvAllClass'");
    target.tvAllClass = finder.castView(view, R.id.tv_all_class, "field 'tvAllClass'");
    view = finder.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
    // vBottomLine is declared as a plain View, so the found view is assigned directly without
    // castView.
    target.vBottomLine = view;
    view = finder.findRequiredView(source, R.id.ll_bottom_fav, "field 'tvBottomFav'");
    // The field named tvBottomFav is filled from the ll_bottom_fav container and cast to the
    // field's LinearLayout type.
    target.tvBottomFav = finder.castView(view, R.id.ll_bottom_fav, "field 'tvBottomFav'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
  }

  /**
   * Clears every field that bind sets, so the activity keeps no view references after unbinding;
   * any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tabL = null;
    target.tvLine = null;
    target.ivArrowReceive = null;
    target.pager = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvAllClass = null;
    target.vBottomLine = null;
    target.tvBottomFav = null;
    target.tvRight = null;
  }
}
