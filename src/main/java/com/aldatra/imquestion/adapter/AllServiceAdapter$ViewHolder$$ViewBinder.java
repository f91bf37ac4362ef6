/*
 * Binds the circular icon, the category name and the key grid of a service row to
 * AllServiceAdapter.ViewHolder, casting each found view to its field type. unbind clears all three
 * fields. The grid lookup must succeed before the holder constructor attaches its key adapter to
 * that grid.
 */
package com.aldatra.imquestion.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class AllServiceAdapter$ViewHolder$$ViewBinder<T extends AllServiceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_class_icon, "field 'civClassIcon'");
    target.civClassIcon = finder.castView(view, R.id.civ_class_icon, "field 'civClassIcon'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridview, "field 'gridView'");
  }

  @Override
  public void unbind(T target) {
    target.civClassIcon = null;
    target.tvClassName = null;
    target.gridView = null;
  }
}
