/*
 * Binds DemandSellerDetailActivity's views from a source. Each id is looked up with
 * findRequiredView, cast into the target's fields, and debounced click listeners are wired to
 * sixin, back, qiangdan and abandon. unbind nulls the six view fields but leaves the listeners on
 * the views.
 */
package com.aldatra.imquestion.seller;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

// Generated code from Butter Knife. Do not modify!
public class DemandSellerDetailActivity$$ViewBinder<T extends com.aldatra.imquestion.seller.DemandSellerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.detail_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_actionbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll_receive_order, "field 'llReceiveOrder'");
    target.llReceiveOrder = finder.castView(view, R.id.ll_receive_order, "field 'llReceiveOrder'");
    // The same view is both stored in a field and given a click listener.
    view = finder.findRequiredView(source, R.id.rl_sixin, "field 'rl_sixin' and method 'sixin'");
    target.rl_sixin = finder.castView(view, R.id.rl_sixin, "field 'rl_sixin'");
    // The debouncing listener ignores further clicks until its re-enable runs on the main thread,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.sixin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unread, "field 'tv_unread'");
    target.tv_unread = finder.castView(view, R.id.tv_unread, "field 'tv_unread'");
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.rl_refresh, "field 'refreshLayout'");
    // back, qiangdan and abandon have click handlers but no fields.
    view = finder.findRequiredView(source, R.id.iv_actionbar_back, "method 'back'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_qiangdan, "method 'qiangdan'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.qiangdan();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_abandon, "method 'abandon'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.abandon();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.listView = null;
    target.title = null;
    target.llReceiveOrder = null;
    target.rl_sixin = null;
    target.tv_unread = null;
    target.refreshLayout = null;
  }
}
