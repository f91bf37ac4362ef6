/*
 * Binds the icon and label views of a label row to AllLabelAdapter.ViewHolder by id, casting each
 * one to its field type. unbind nulls both fields so the holder drops its view references.
 */
package com.aldatra.imquestion.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class AllLabelAdapter$ViewHolder$$ViewBinder<T extends AllLabelAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'");
  }

  @Override
  public void unbind(T target) {
    target.ivIcon = null;
    target.tvLabel = null;
  }
}
