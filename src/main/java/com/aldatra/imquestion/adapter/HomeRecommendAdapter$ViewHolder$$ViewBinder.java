/*
 * Binds the one recommendation image view of a HomeRecommendAdapter row holder by resource id,
 * failing with the quoted field name if the layout lacks it, and nulls the field on unbind.
 */
package com.aldatra.imquestion.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class HomeRecommendAdapter$ViewHolder$$ViewBinder<T extends HomeRecommendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_recommend, "field 'iv_recommend'");
    target.iv_recommend = finder.castView(view, R.id.iv_recommend, "field 'iv_recommend'");
  }

  @Override public void unbind(T target) {
    target.iv_recommend = null;
  }
}
