/*
 * Binds the six views of an address-management row to the fields of
 * AddressManageAdapter.ViewHolder by id, and clears them again. bind looks up each id under source
 * through the finder and casts the view to the field's type. unbind sets every field back to null.
 */
package com.aldatra.imquestion.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class AddressManageAdapter$ViewHolder$$ViewBinder<T extends AddressManageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView takes the field description for its error message, so a row layout that
    // lacks one of these ids fails at binding rather than at first use.
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
    target.tvUserAddress = finder.castView(view, R.id.tv_user_address, "field 'tvUserAddress'");
    view = finder.findRequiredView(source, R.id.cb_set_default, "field 'cbSetDefault'");
    target.cbSetDefault = finder.castView(view, R.id.cb_set_default, "field 'cbSetDefault'");
    view = finder.findRequiredView(source, R.id.tv_update, "field 'tvUpdate'");
    target.tvUpdate = finder.castView(view, R.id.tv_update, "field 'tvUpdate'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder's fields are null, so the holder must be bound again before any view
    // is touched.
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvUserAddress = null;
    target.cbSetDefault = null;
    target.tvUpdate = null;
    target.tvDelete = null;
  }
}
