/*
 * Connects GoPayActivity's bound fields and click handlers to the views of its inflated layout.
 * bind looks up each required id in source, casts it to the field's type and assigns it to target.
 * For ids tied to a method, it attaches a listener object that holds both this binder and the
 * target. unbind only clears the view fields; listeners already set on the views stay attached.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class GoPayActivity$$ViewBinder<T extends GoPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is missing from source, and
        // castView fails the same way if the view has the wrong type. A layout lacking any of
        // these ids therefore stops binding at that point.
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'title'"), R.id.tv_actionbar_title, "field 'title'");
        View view;
        // The same local is reused for each view that needs both a field and a listener. Its
        // description names the field and the method so a failure message points at both.
        view = (View) finder.findRequiredView(source, R.id.tv_actionbar_right, "field 'title_right' and method 'cancel'");
        target.title_right = (TextView) finder.castView(view, R.id.tv_actionbar_right, "field 'title_right'");
        // The listener receives the target so the click can be routed to that activity's cancel
        // method.
        view.setOnClickListener(new GoPayCancelClickListener(this, target));
        target.tv_pay_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_price, "field 'tv_pay_price'"), R.id.tv_pay_price, "field 'tv_pay_price'");
        target.tv_amount_pay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_amount_pay, "field 'tv_amount_pay'"), R.id.tv_amount_pay, "field 'tv_amount_pay'");
        target.tv_order_number = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'"), R.id.tv_order_number, "field 'tv_order_number'");
        view = (View) finder.findRequiredView(source, R.id.rl_balance_way, "field 'rlBalance' and method 'selectBalance'");
        target.rlBalance = (RelativeLayout) finder.castView(view, R.id.rl_balance_way, "field 'rlBalance'");
        view.setOnClickListener(new GoPayBalanceClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.rl_alipay_way, "field 'rlAlipay' and method 'selectAlipay'");
        target.rlAlipay = (RelativeLayout) finder.castView(view, R.id.rl_alipay_way, "field 'rlAlipay'");
        view.setOnClickListener(new GoPayAlipayClickListener(this, target));
        target.ivAlipay = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_way, "field 'ivAlipay'"), R.id.iv_way, "field 'ivAlipay'");
        target.ivBalance = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_way_balance, "field 'ivBalance'"), R.id.iv_way_balance, "field 'ivBalance'");
        // Back and pay are bound only as click targets, so no field is assigned and unbind has
        // nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.iv_actionbar_back, "method 'back'");
        view.setOnClickListener(new GoPayBackClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.btn_pay, "method 'pay'");
        view.setOnClickListener(new GoPayPayClickListener(this, target));
    }

    /**
     * Setting the fields to null drops the activity's references to its views. Any later use of
     * these fields before another bind would see null.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.title_right = null;
        target.tv_pay_price = null;
        target.tv_amount_pay = null;
        target.tv_order_number = null;
        target.rlBalance = null;
        target.rlAlipay = null;
        target.ivAlipay = null;
        target.ivBalance = null;
    }
}
