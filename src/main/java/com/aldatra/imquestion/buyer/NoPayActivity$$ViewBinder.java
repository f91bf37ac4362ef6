/*
 * Wires NoPayActivity to its layout. bind finds each required view by id, casts it into the
 * matching activity field and attaches debounced click listeners that call the activity's
 * handlers. unbind nulls those fields again. The back arrow and the pay button carry only a click
 * handler and get no field, so unbind has nothing to clear for them. The lookups are independent,
 * so their order carries no meaning.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import com.aldatra.imquestion.R;

public class NoPayActivity$$ViewBinder<T extends com.aldatra.imquestion.buyer.NoPayActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the layout, and its message uses the quoted
   * description. A layout lacking any of these ids therefore fails at bind time rather than later
   * through a null field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_actionbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.order_flowview, "field 'orderFlowView'");
    target.orderFlowView = finder.castView(view, R.id.order_flowview, "field 'orderFlowView'");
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
    view = finder.findRequiredView(source, R.id.rb_receive_user, "field 'rb_receive_user'");
    target.rb_receive_user = finder.castView(view, R.id.rb_receive_user, "field 'rb_receive_user'");
    view = finder.findRequiredView(source, R.id.ll_receive_user_meesage, "field 'll_receive_user_meesage'");
    target.ll_receive_user_meesage = finder.castView(view, R.id.ll_receive_user_meesage, "field 'll_receive_user_meesage'");
    view = finder.findRequiredView(source, R.id.iv_receive_user_head, "field 'iv_receive_user_head'");
    target.iv_receive_user_head = finder.castView(view, R.id.iv_receive_user_head, "field 'iv_receive_user_head'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tv_pay_price'");
    target.tv_pay_price = finder.castView(view, R.id.tv_pay_price, "field 'tv_pay_price'");
    view = finder.findRequiredView(source, R.id.tv_amount_pay, "field 'tv_amount_pay'");
    target.tv_amount_pay = finder.castView(view, R.id.tv_amount_pay, "field 'tv_amount_pay'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'");
    target.tv_order_number = finder.castView(view, R.id.tv_order_number, "field 'tv_order_number'");
    // The balance row is both a field and a click target, so one lookup serves both. Tapping it
    // calls selectBalance, which can refuse when the balance is too low.
    view = finder.findRequiredView(source, R.id.rl_balance_way, "field 'rlBalance' and method 'selectBalance'");
    target.rlBalance = finder.castView(view, R.id.rl_balance_way, "field 'rlBalance'");
    // The debounced listener drops a tap that comes before the previous tap's handling has
    // finished, so a quick double tap runs the handler only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectBalance();
        }
      });
    // Tapping the Alipay row calls selectAlipay, which sets payType back to 0 and moves the green
    // tick to ivAlipay.
    view = finder.findRequiredView(source, R.id.rl_alipay_way, "field 'rlAlipay' and method 'selectAlipay'");
    target.rlAlipay = finder.castView(view, R.id.rl_alipay_way, "field 'rlAlipay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectAlipay();
        }
      });
    // The id iv_way feeds ivAlipay, the tick beside the Alipay row, while iv_way_balance feeds
    // ivBalance. selectAlipay and selectBalance swap the tick between these two images.
    view = finder.findRequiredView(source, R.id.iv_way, "field 'ivAlipay'");
    target.ivAlipay = finder.castView(view, R.id.iv_way, "field 'ivAlipay'");
    view = finder.findRequiredView(source, R.id.iv_way_balance, "field 'ivBalance'");
    target.ivBalance = finder.castView(view, R.id.iv_way_balance, "field 'ivBalance'");
    view = finder.findRequiredView(source, R.id.iv_actionbar_back, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    // The pay button has no field. Its click calls pay, which picks Alipay or balance payment from
    // the activity's current payType.
    view = finder.findRequiredView(source, R.id.btn_pay, "method 'pay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pay();
        }
      });
  }

  /**
   * Clears every field that bind set, so the activity no longer holds its views. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.orderFlowView = null;
    target.tv_me_user_name = null;
    target.tv_me_user_phone = null;
    target.tv_me_user_addr = null;
    target.tv_receive_user_name = null;
    target.tv_ratingbar_number = null;
    target.tv_service_name = null;
    target.tv_price = null;
    target.tv_number = null;
    target.rb_receive_user = null;
    target.ll_receive_user_meesage = null;
    target.iv_receive_user_head = null;
    target.tv_content = null;
    target.tv_pay_price = null;
    target.tv_amount_pay = null;
    target.tv_order_number = null;
    target.rlBalance = null;
    target.rlAlipay = null;
    target.ivAlipay = null;
    target.ivBalance = null;
  }
}
