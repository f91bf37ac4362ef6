/*
 * Binds the icon, the name and two CustomGroup containers of a service-class row to
 * AllServiceClassAdapter.ViewHolder, and unbind nulls all four fields. Every lookup is required,
 * so the row layout must hold both dragExpand_index and dragExpand, even though the adapter fills
 * only one of them.
 */
package com.aldatra.imquestion.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class AllServiceClassAdapter$ViewHolder$$ViewBinder<T extends AllServiceClassAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_class_icon, "field 'civClassIcon'");
    target.civClassIcon = finder.castView(view, R.id.civ_class_icon, "field 'civClassIcon'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    // Both containers are looked up in every row; which one receives keys is decided later by the
    // adapter's indexMode.
    view = finder.findRequiredView(source, R.id.dragExpand_index, "field 'dragExpandIndex'");
    target.dragExpandIndex = finder.castView(view, R.id.dragExpand_index, "field 'dragExpandIndex'");
    view = finder.findRequiredView(source, R.id.dragExpand, "field 'dragExpand'");
    target.dragExpand = finder.castView(view, R.id.dragExpand, "field 'dragExpand'");
  }

  @Override
  public void unbind(T target) {
    target.civClassIcon = null;
    target.tvClassName = null;
    target.dragExpandIndex = null;
    target.dragExpand = null;
  }
}
