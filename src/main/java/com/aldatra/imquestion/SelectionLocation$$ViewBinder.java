/*
 * Binds the location list view to a SelectionLocation activity through a required-view lookup and
 * cast, and clears that one field in unbind.
 */
package com.aldatra.imquestion;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class SelectionLocation$$ViewBinder<T extends SelectionLocation> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.locationList = finder.castView((View) finder.findRequiredView(source, R.id.location_list, "field 'locationList'"), R.id.location_list, "field 'locationList'");
  }

  @Override public void unbind(T target) {
    target.locationList = null;
  }
}
