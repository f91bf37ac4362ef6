/*
 * Wires DirectMessageFragment's views and click handlers in the form ButterKnife's ViewBinder
 * expects. bind looks up each of seven views by id in source and casts it into the matching target
 * field, and four of them get a debounced listener that calls back into the fragment. unbind
 * clears the same seven fields, so the fragment holds no views once its view is destroyed.
 */
package com.aldatra.imquestion.directMessage;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class DirectMessageFragment$$ViewBinder<T extends DirectMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.tab_direct, "field 'tab_direct'");
    target.tab_direct = finder.castView(view, R.id.tab_direct, "field 'tab_direct'");
    view = finder.findRequiredView(source, R.id.pager_direct, "field 'pager_direct'");
    target.pager_direct = finder.castView(view, R.id.pager_direct, "field 'pager_direct'");
    // This view serves as both a field and a click target, so the description names both. The
    // listener goes on the found view, which is the same object as the cast field.
    view = finder.findRequiredView(source, R.id.tv_select_all_direct, "field 'tv_select_all' and method 'selectAllDirect'");
    target.tv_select_all = finder.castView(view, R.id.tv_select_all_direct, "field 'tv_select_all'");
    view.setOnClickListener(new SelectAllClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_cancel_direct, "field 'tv_cancel' and method 'cancelDirect'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel_direct, "field 'tv_cancel'");
    view.setOnClickListener(new CancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_delete_send, "field 'iv_delete_send' and method 'delete'");
    target.iv_delete_send = finder.castView(view, R.id.iv_delete_send, "field 'iv_delete_send'");
    view.setOnClickListener(new DeleteClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_delete_all_direct, "field 'iv_delete_all_direct' and method 'deleteAllDirect'");
    target.iv_delete_all_direct = finder.castView(view, R.id.iv_delete_all_direct, "field 'iv_delete_all_direct'");
    view.setOnClickListener(new DeleteAllClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_direct_delete_all, "field 'll_direct_delete_all'");
    target.ll_direct_delete_all = finder.castView(view, R.id.ll_direct_delete_all, "field 'll_direct_delete_all'");
  }

  /**
   * Only the fields are cleared. The listeners stay on the views, which still point back at
   * target.
   */
  @Override public void unbind(T target) {
    target.tab_direct = null;
    target.pager_direct = null;
    target.tv_select_all = null;
    target.tv_cancel = null;
    target.iv_delete_send = null;
    target.iv_delete_all_direct = null;
    target.ll_direct_delete_all = null;
  }
}
