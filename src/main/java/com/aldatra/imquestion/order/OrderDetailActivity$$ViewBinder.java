/*
 * Ties the fields and click handlers of OrderDetailActivity to the views of its layout through the
 * ButterKnife ViewBinder contract. bind looks up each view id with the finder, casts it to the
 * field's type and stores it straight into the activity, and for five ids attaches a click
 * listener that calls an activity method. unbind later clears the fields again. Because bind
 * searches source for the ids, it can only run after the layout holding them has been set, which
 * OrderDetailActivity does by calling setContentView before ButterKnife.bind(this).
 */
package com.aldatra.imquestion.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aldatra.imquestion.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The binder writes the target's fields directly, so every bound field in OrderDetailActivity has
 * to be visible from this package and can't be private; the generic T also accepts subclasses of
 * the activity.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views; when the activity binds itself, source and
   * target are the same activity.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted description names the
    // field in that error, so a layout missing any of these ids fails at bind time rather than
    // later with a null field.
    view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'title'");
    // castView converts the found View to the field's declared type; a layout view of an
    // incompatible class throws here, again naming the field.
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
    view = finder.findRequiredView(source, R.id.tv_directmessage_sellerorbuyer, "field 'tv_directmessage_sellerorbuyer'");
    target.tv_directmessage_sellerorbuyer = finder.castView(view, R.id.tv_directmessage_sellerorbuyer, "field 'tv_directmessage_sellerorbuyer'");
    view = finder.findRequiredView(source, R.id.tv_call_sellerorbuyer, "field 'tv_call_sellerorbuyer'");
    target.tv_call_sellerorbuyer = finder.castView(view, R.id.tv_call_sellerorbuyer, "field 'tv_call_sellerorbuyer'");
    // This id feeds both a field and a click handler, so the description mentions both, and the
    // same view is reused for the listener below.
    view = finder.findRequiredView(source, R.id.ll_confirm_finish, "field 'll_confirm_finish' and method 'confirmFinish'");
    target.ll_confirm_finish = finder.castView(view, R.id.ll_confirm_finish, "field 'll_confirm_finish'");
    // The debouncing listener ignores rapid repeated taps, so a double tap on the confirm row
    // starts a single confirmFinish call instead of two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.confirmFinish();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_confrim, "field 'tv_order_confrim'");
    target.tv_order_confrim = finder.castView(view, R.id.tv_order_confrim, "field 'tv_order_confrim'");
    view = finder.findRequiredView(source, R.id.tv_xinyong, "field 'tv_xinyong'");
    target.tv_xinyong = finder.castView(view, R.id.tv_xinyong, "field 'tv_xinyong'");
    view = finder.findRequiredView(source, R.id.ll_credit_good, "field 'll_credit_good'");
    target.ll_credit_good = finder.castView(view, R.id.ll_credit_good, "field 'll_credit_good'");
    view = finder.findRequiredView(source, R.id.ll_certification, "field 'll_certification'");
    target.ll_certification = finder.castView(view, R.id.ll_certification, "field 'll_certification'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'");
    target.tv_order_number = finder.castView(view, R.id.tv_order_number, "field 'tv_order_number'");
    // These last four views only get click handlers and no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.iv_actionbar_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_demand_detail, "method 'demandDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.demandDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_directmessage_seller, "method 'directmessageSeller'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.directmessageSeller();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_call_seller, "method 'callSeller'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.callSeller();
      }
    });
  }

  /**
   * unbind nulls only the fields; the click listeners set in bind stay on their views and keep a
   * reference to the target.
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
    target.tv_directmessage_sellerorbuyer = null;
    target.tv_call_sellerorbuyer = null;
    target.ll_confirm_finish = null;
    target.tv_order_confrim = null;
    target.tv_xinyong = null;
    target.ll_credit_good = null;
    target.ll_certification = null;
    target.tv_order_number = null;
  }
}
