/*
 * Binds HouseSearchActivity's four view fields from its layout and sends clicks on the clear icon
 * to the activity's clear method. unbind nulls the same four fields so the activity no longer
 * holds the views. findRequiredView fails with the quoted field description when an id is absent,
 * so every id used here must exist in the activity's layout.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aldatra.imquestion.R;

public class HouseSearchActivity$$ViewBinder<T extends HouseSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_text, "field 'etSearchText'");
    target.etSearchText = finder.castView(view, R.id.et_search_text, "field 'etSearchText'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'clear'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    // The debouncing listener ignores a click that comes while an earlier one is still pending, so
    // rapid taps on the clear icon call clear() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clear();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
    view = finder.findRequiredView(source, R.id.lv_location, "field 'lvLocation'");
    target.lvLocation = finder.castView(view, R.id.lv_location, "field 'lvLocation'");
  }

  @Override public void unbind(T target) {
    target.etSearchText = null;
    target.ivClear = null;
    target.tvClear = null;
    target.lvLocation = null;
  }
}
