/*
 * Wires a FollowListAdapter row holder to its row view: bind finds the avatar, name and location
 * views by resource id in the source view and casts each into the holder's field, throwing with
 * the quoted field description if one is absent; unbind nulls all three so the holder drops its
 * view references.
 */
package com.aldatra.imquestion.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class FollowListAdapter$ViewHolder$$ViewBinder<T extends FollowListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'civUserIcon'");
    target.civUserIcon = finder.castView(view, R.id.civ_user_icon, "field 'civUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_location, "field 'tvUserLocation'");
    target.tvUserLocation = finder.castView(view, R.id.tv_user_location, "field 'tvUserLocation'");
  }

  @Override public void unbind(T target) {
    target.civUserIcon = null;
    target.tvUserName = null;
    target.tvUserLocation = null;
  }
}
