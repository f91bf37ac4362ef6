/*
 * Wires NewHomeActivity's views. bind finds each required id in source, stores seven clickable
 * views on the target and gives each a listener that holds this binder and the target, then stores
 * the tab bar and red hint with no listener. unbind nulls all nine fields so the activity drops
 * its views. bind has to follow setContentView, since every lookup is required.
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.ButterKnife;

public class NewHomeActivity$$ViewBinder<T extends NewHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.miaowen, "field 'miaowen' and method 'miaowen'");
    target.miaowen = view;
    view.setOnClickListener(new MiaowenClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.message, "field 'message' and method 'message'");
    target.message = view;
    view.setOnClickListener(new MessageClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.sixin, "field 'sixin' and method 'sixin'");
    target.sixin = view;
    view.setOnClickListener(new SixinClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.me, "field 'me' and method 'me'");
    target.me = view;
    view.setOnClickListener(new MeClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.add, "field 'add' and method 'add'");
    target.add = view;
    view.setOnClickListener(new AddClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = view;
    view.setOnClickListener(new DeleteClickListener(this, target));
    // rl_hint is both stored and clickable; its click goes to the activity's rlHint, which hides
    // it.
    view = (View) finder.findRequiredView(source, R.id.rl_hint, "field 'rlHint' and method 'rlHint'");
    target.rlHint = view;
    view.setOnClickListener(new HintClickListener(this, target));
    // tabBar and redHint are only shown or hidden by the activity, so they get no listener.
    target.tabBar = (View) finder.findRequiredView(source, R.id.ll_home_tab, "field 'tabBar'");
    target.redHint = (View) finder.findRequiredView(source, R.id.iv_home_red_hint, "field 'redHint'");
  }

  @Override public void unbind(T target) {
    target.miaowen = null;
    target.message = null;
    target.sixin = null;
    target.me = null;
    target.add = null;
    target.delete = null;
    target.rlHint = null;
    target.tabBar = null;
    target.redHint = null;
  }
}
