/*
 * Wires MyAccountActivity's views: five views are stored into the activity's fields, and six
 * clickable views are routed to its methods. The voice and sign-out clicks go through named
 * listener classes. Avatar, nickname, gender and phone use ButterKnife's
 * DebouncingOnClickListener, which drops a click that arrives right after another one. unbind
 * nulls the five fields but leaves the listeners on the views.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class MyAccountActivity$$ViewBinder<T extends com.aldatra.imquestion.activity.MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_my_head_icon, "field 'civMyHeadIcon'");
    target.civMyHeadIcon = finder.castView(view, R.id.civ_my_head_icon, "field 'civMyHeadIcon'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_phone_bind_state, "field 'tvPhoneBindState'");
    target.tvPhoneBindState = finder.castView(view, R.id.tv_phone_bind_state, "field 'tvPhoneBindState'");
    // The same view is both stored as tvVoice and given the voice listener.
    view = finder.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'voice'");
    target.tvVoice = finder.castView(view, R.id.tv_voice, "field 'tvVoice'");
    view.setOnClickListener(new MyAccountVoiceListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_exit_login, "method 'exitLogin'");
    view.setOnClickListener(new MyAccountExitListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_head_icon, "method 'avatar'");
    // The anonymous listener captures target, which is why the parameter is final; doClick calls
    // the activity method directly.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.avatar();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_nick_name, "method 'nickName'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.nickName();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_sex, "method 'sex'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.sex();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_phone, "method 'phone'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.phone();
        }
      });
  }

  /**
   * Only fields are cleared; the click listeners stay on the views and still reference target.
   */
  @Override public void unbind(T target) {
    target.civMyHeadIcon = null;
    target.tvNickName = null;
    target.tvSex = null;
    target.tvPhoneBindState = null;
    target.tvVoice = null;
  }
}
