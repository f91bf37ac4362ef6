/*
 * Wires EditPersonInfo's four text boxes and its submit button by id into its fields, and routes
 * submit button clicks to submit(). unbind nulls all five fields but leaves the click listener on
 * the button.
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.ButterKnife;

public class EditPersonInfo$$ViewBinder<T extends com.aldatra.imquestion.EditPersonInfo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.house_number, "field 'houseNumber'");
    target.houseNumber = finder.castView(view, R.id.house_number, "field 'houseNumber'");
    // The submit view is both stored in a field and given the click listener, so one lookup serves
    // both; the debouncing listener ignores repeated taps in quick succession, so a quick double
    // tap starts only one update.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.submit( );
        }
      });
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.phone = null;
    target.address = null;
    target.houseNumber = null;
    target.submit = null;
  }
}
