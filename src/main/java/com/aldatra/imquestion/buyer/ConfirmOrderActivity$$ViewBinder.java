/*
 * Wires a ConfirmOrderActivity to its layout. bind finds each view by id in source, casts it into
 * the matching field of target, and attaches click listeners built from this binder and target.
 * unbind clears the same fields afterwards. The minus, plus, back and submit views are looked up
 * only to get listeners and are never stored in fields.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a missing id stops binding with an error naming the
   * quoted field or method. The quoted text serves only that message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'title'");
    // castView converts the view to the field's declared type, such as TextView for title or
    // RatingBar for rb_receive_user, and fails if the view's actual type does not match.
    target.title = finder.castView(view, R.id.tv_actionbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_me_user_name, "field 'tv_me_user_name'");
    target.tv_me_user_name = finder.castView(view, R.id.tv_me_user_name, "field 'tv_me_user_name'");
    view = finder.findRequiredView(source, R.id.tv_me_user_phone, "field 'tv_me_user_phone'");
    target.tv_me_user_phone = finder.castView(view, R.id.tv_me_user_phone, "field 'tv_me_user_phone'");
    view = finder.findRequiredView(source, R.id.tv_me_user_addr, "field 'tv_me_user_addr'");
    target.tv_me_user_addr = finder.castView(view, R.id.tv_me_user_addr, "field 'tv_me_user_addr'");
    view = finder.findRequiredView(source, R.id.tv_receive_user_name, "field 'tv_receive_user_name'");
    target.tv_receive_user_name = finder.castView(view, R.id.tv_receive_user_name, "field 'tv_receive_user_name'");
    view = finder.findRequiredView(source, R.id.tv_ratingbar_number, "field 'tv_ratingbar_number'");
    target.tv_ratingbar_number = finder.castView(view, R.id.tv_ratingbar_number, "field 'tv_ratingbar_number'");
    view = finder.findRequiredView(source, R.id.tv_service_name, "field 'tv_service_name'");
    target.tv_service_name = finder.castView(view, R.id.tv_service_name, "field 'tv_service_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_amount_pay, "field 'tv_amount_pay'");
    target.tv_amount_pay = finder.castView(view, R.id.tv_amount_pay, "field 'tv_amount_pay'");
    view = finder.findRequiredView(source, R.id.rb_receive_user, "field 'rb_receive_user'");
    target.rb_receive_user = finder.castView(view, R.id.rb_receive_user, "field 'rb_receive_user'");
    view = finder.findRequiredView(source, R.id.ll_receive_user_meesage, "field 'll_receive_user_meesage'");
    target.ll_receive_user_meesage = finder.castView(view, R.id.ll_receive_user_meesage, "field 'll_receive_user_meesage'");
    view = finder.findRequiredView(source, R.id.iv_receive_user_head, "field 'iv_receive_user_head'");
    target.iv_receive_user_head = finder.castView(view, R.id.iv_receive_user_head, "field 'iv_receive_user_head'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    // rl_update_add is both stored and clickable, so its description names the field and the
    // updateAdd method together.
    view = finder.findRequiredView(source, R.id.rl_update_add, "field 'rl_update_add' and method 'updateAdd'");
    target.rl_update_add = finder.castView(view, R.id.rl_update_add, "field 'rl_update_add'");
    view.setOnClickListener(
      new UpdateAddressClickListener(
          ConfirmOrderActivity$$ViewBinder.this,
          target));
    view = finder.findRequiredView(source, R.id.iv_minus, "method 'minus'");
    view.setOnClickListener(
      new ConfirmOrderMinusClickListener(
          ConfirmOrderActivity$$ViewBinder.this,
          target));
    view = finder.findRequiredView(source, R.id.iv_plus, "method 'plus'");
    view.setOnClickListener(
      new PlusClickListener(
          ConfirmOrderActivity$$ViewBinder.this,
          target));
    view = finder.findRequiredView(source, R.id.iv_actionbar_back, "method 'back'");
    view.setOnClickListener(
      new ConfirmBackListener(
          ConfirmOrderActivity$$ViewBinder.this,
          target));
    view = finder.findRequiredView(source, R.id.btn_submit_order, "method 'submit'");
    view.setOnClickListener(
      new ConfirmSubmitListener(
          ConfirmOrderActivity$$ViewBinder.this,
          target));
  }

  /**
   * Only fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tv_me_user_name = null;
    target.tv_me_user_phone = null;
    target.tv_me_user_addr = null;
    target.tv_receive_user_name = null;
    target.tv_ratingbar_number = null;
    target.tv_service_name = null;
    target.tv_price = null;
    target.tv_number = null;
    target.tv_amount_pay = null;
    target.rb_receive_user = null;
    target.ll_receive_user_meesage = null;
    target.iv_receive_user_head = null;
    target.et_content = null;
    target.rl_update_add = null;
  }
}
