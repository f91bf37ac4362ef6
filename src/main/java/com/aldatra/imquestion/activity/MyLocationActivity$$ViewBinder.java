/*
 * Copies the seven views of the location screen from a layout source into the matching fields of a
 * MyLocationActivity, and clears them again. bind looks up each view by its resource id and casts
 * it to the field's type. unbind sets the same seven fields back to null, so the activity no
 * longer holds those views.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class MyLocationActivity$$ViewBinder<T extends com.aldatra.imquestion.activity.MyLocationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails at this
   * point. The quoted field text in each call names the field that failed to bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
    target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tl_label, "field 'tlLabel'");
    target.tlLabel = finder.castView(view, R.id.tl_label, "field 'tlLabel'");
    view = finder.findRequiredView(source, R.id.lv_location, "field 'lvLocation'");
    target.lvLocation = finder.castView(view, R.id.lv_location, "field 'lvLocation'");
    view = finder.findRequiredView(source, R.id.lv_location_common, "field 'lvLocationCommon'");
    target.lvLocationCommon = finder.castView(view, R.id.lv_location_common, "field 'lvLocationCommon'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.rlSearch = null;
    target.mMapView = null;
    target.tlLabel = null;
    target.lvLocation = null;
    target.lvLocationCommon = null;
  }
}
