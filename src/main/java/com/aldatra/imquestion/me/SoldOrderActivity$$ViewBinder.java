/*
 * Fills SoldOrderActivity's tab strip and pager fields from the inflated layout, and clears them
 * on unbind. findRequiredView fails if either id is missing, so the layout must contain both.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class SoldOrderActivity$$ViewBinder<T extends com.aldatra.imquestion.me.SoldOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_me_order, "field 'tab'");
    // castView hands back the view as the type of the field it is stored in, here the TabLayout.
    target.tab = finder.castView(view, R.id.tab_me_order, "field 'tab'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  @Override public void unbind(T target) {
    target.tab = null;
    target.pager = null;
  }
}
