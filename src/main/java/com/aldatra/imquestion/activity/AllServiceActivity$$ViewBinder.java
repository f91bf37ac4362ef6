/*
 * Finds each view that AllServiceActivity uses by its resource id, casts it to the field's type
 * and stores it on the target, then attaches the click listener for the receive-me image. unbind
 * clears the same fields afterwards. bind needs the layout to be set already, because every lookup
 * is required.
 */
package com.aldatra.imquestion.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.home.KeyWordView;

/**
 * Typed to AllServiceActivity or a subclass, so the package-private fields can be assigned
 * directly from the same package.
 */
public class AllServiceActivity$$ViewBinder<T extends AllServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when a view is missing, and the description
   * string passed with each lookup names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_l, "field 'tabL'");
    target.tabL = finder.castView(view, R.id.tab_l, "field 'tabL'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = finder.castView(view, R.id.tv_line, "field 'tvLine'");
    view = finder.findRequiredView(source, R.id.iv_arrow_receive, "field 'ivArrowReceive'");
    target.ivArrowReceive = finder.castView(view, R.id.iv_arrow_receive, "field 'ivArrowReceive'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_all_class, "field 'tvAllClass'");
    target.tvAllClass = finder.castView(view, R.id.tv_all_class, "field 'tvAllClass'");
    view = finder.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
    // No cast is needed here because vBottomLine is declared as a plain View.
    target.vBottomLine = view;
    view = finder.findRequiredView(source, R.id.iv_receive_me, "field 'iv_receive_me' and method 'receiveMe'");
    target.iv_receive_me = finder.castView(view, R.id.iv_receive_me, "field 'iv_receive_me'");
    // The same view gets a listener built from this binder and the target; the lookup's
    // description names receiveMe as the click method.
    view.setOnClickListener(new ReceiveClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sl_me_key_word, "field 'sl_me_key_word'");
    target.sl_me_key_word = finder.castView(view, R.id.sl_me_key_word, "field 'sl_me_key_word'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  /**
   * Nulls all eleven fields that bind set; the click listener on iv_receive_me stays attached to
   * the view.
   */
  @Override public void unbind(T target) {
    target.tabL = null;
    target.tvLine = null;
    target.ivArrowReceive = null;
    target.pager = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvAllClass = null;
    target.vBottomLine = null;
    target.iv_receive_me = null;
    target.sl_me_key_word = null;
    target.list = null;
  }
}
