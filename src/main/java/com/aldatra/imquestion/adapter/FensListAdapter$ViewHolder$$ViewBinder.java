/*
 * Wires a FensListAdapter row holder to its row view: bind finds each of the four child views by
 * resource id inside the source view and stores it, cast to the field's type, in the matching
 * holder field; unbind clears them.
 */
package com.aldatra.imquestion.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class FensListAdapter$ViewHolder$$ViewBinder<T extends FensListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // If the row layout lacks a view, the finder throws with the quoted field description in its
    // message, and castView does the same for a view of the wrong type.
    view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'civUserIcon'");
    target.civUserIcon = finder.castView(view, R.id.civ_user_icon, "field 'civUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_location, "field 'tvUserLocation'");
    target.tvUserLocation = finder.castView(view, R.id.tv_user_location, "field 'tvUserLocation'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
  }

  @Override public void unbind(T target) {
    target.civUserIcon = null;
    target.tvUserName = null;
    target.tvUserLocation = null;
    target.iv_add = null;
  }
}
