/*
 * Connects Login's views: bind finds the phone and password fields by id and wires seven buttons
 * (login, look, register, forgot password, WeChat, QQ, Weibo) to listener objects that each hold
 * this binder and the target. unbind clears only the two fields, since the buttons are never
 * stored on the activity.
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.ButterKnife;

public class Login$$ViewBinder<T extends Login> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView gives the field its EditText type; a missing id or a view of another type fails
    // with the quoted field description.
    target.phone = finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    target.password = finder.castView((View) finder.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'");
    // Each button is looked up only to attach its listener, so the one local variable is reused
    // for all of them.
    view = (View) finder.findRequiredView(source, R.id.login, "method 'login'");
    view.setOnClickListener(new LoginClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.look, "method 'look'");
    view.setOnClickListener(new LookClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.register, "method 'register'");
    view.setOnClickListener(new LoginRegisterClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.forget_password, "method 'forgetPassword'");
    view.setOnClickListener(new ForgetPasswordClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.weixin_login, "method 'weixinLogin'");
    view.setOnClickListener(new WeixinLoginClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.qq_login, "method 'qqLogin'");
    view.setOnClickListener(new QqLoginClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.weibo, "method 'weibo'");
    view.setOnClickListener(new WeiboClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.phone = null;
    target.password = null;
  }
}
