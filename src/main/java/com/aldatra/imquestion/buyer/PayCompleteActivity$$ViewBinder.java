/*
 * Binds PayCompleteActivity's views. bind looks up each required id, casts it into the matching
 * activity field, and attaches debounced click listeners for the back arrow, the home button and
 * the order-detail button. unbind nulls the fields again.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import com.aldatra.imquestion.R;

public class PayCompleteActivity$$ViewBinder<T extends com.aldatra.imquestion.buyer.PayCompleteActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw at bind time, with the quoted field or method name
    // in its message.
    view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_actionbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_complete_order_number, "field 'tv_complete_order_number'");
    target.tv_complete_order_number = finder.castView(view, R.id.tv_complete_order_number, "field 'tv_complete_order_number'");
    view = finder.findRequiredView(source, R.id.tv_service_user_name, "field 'tv_service_user_name'");
    target.tv_service_user_name = finder.castView(view, R.id.tv_service_user_name, "field 'tv_service_user_name'");
    view = finder.findRequiredView(source, R.id.iv_service_head, "field 'iv_service_head'");
    target.iv_service_head = finder.castView(view, R.id.iv_service_head, "field 'iv_service_head'");
    view = finder.findRequiredView(source, R.id.rating_me_service, "field 'rating_me_service'");
    target.rating_me_service = finder.castView(view, R.id.rating_me_service, "field 'rating_me_service'");
    view = finder.findRequiredView(source, R.id.tv_service_name, "field 'tv_service_name'");
    target.tv_service_name = finder.castView(view, R.id.tv_service_name, "field 'tv_service_name'");
    view = finder.findRequiredView(source, R.id.tv_service_degree, "field 'tv_service_degree'");
    target.tv_service_degree = finder.castView(view, R.id.tv_service_degree, "field 'tv_service_degree'");
    view = finder.findRequiredView(source, R.id.iv_true_name, "field 'iv_true_name'");
    target.iv_true_name = finder.castView(view, R.id.iv_true_name, "field 'iv_true_name'");
    // showOrder shows or hides iv_zhima and iv_true_name together, depending on whether the
    // provider's true name is empty.
    view = finder.findRequiredView(source, R.id.iv_zhima, "field 'iv_zhima'");
    target.iv_zhima = finder.castView(view, R.id.iv_zhima, "field 'iv_zhima'");
    // These three views carry only click handlers, so no field is assigned and unbind leaves them
    // alone.
    view = finder.findRequiredView(source, R.id.iv_actionbar_back, "method 'back'");
    // The debounced listener lets a quick double tap run back only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    // btn_back_home calls backHome, which trims the back stack before going back.
    view = finder.findRequiredView(source, R.id.btn_back_home, "method 'backHome'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backHome();
        }
      });
    // btn_order_detail calls orderDetail, which opens the order detail screen and finishes this
    // one.
    view = finder.findRequiredView(source, R.id.btn_order_detail, "method 'orderDetail'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.orderDetail();
        }
      });
  }

  /**
   * Nulls each of the nine bound fields. The listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tv_complete_order_number = null;
    target.tv_service_user_name = null;
    target.iv_service_head = null;
    target.rating_me_service = null;
    target.tv_service_name = null;
    target.tv_service_degree = null;
    target.iv_true_name = null;
    target.iv_zhima = null;
  }
}
