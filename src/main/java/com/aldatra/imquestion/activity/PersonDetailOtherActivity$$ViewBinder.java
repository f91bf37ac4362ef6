/*
 * Binds PersonDetailOtherActivity's header container, send button and bottom bar, and routes
 * send-button clicks to the activity's sendMsg. Unbind nulls the three fields but leaves the click
 * listener on the button.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aldatra.imquestion.R;

public class PersonDetailOtherActivity$$ViewBinder<T extends com.aldatra.imquestion.activity.PersonDetailOtherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    // The description names both the field and the click method, because the button serves both.
    view = finder.findRequiredView(source, R.id.btn_send_msg, "field 'btnSendMsg' and method 'sendMsg'");
    target.btnSendMsg = finder.castView(view, R.id.btn_send_msg, "field 'btnSendMsg'");
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of taps calls sendMsg once.
    // target is final so that the anonymous listener can reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.sendMsg();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
    target.rl_bottom = finder.castView(view, R.id.rl_bottom, "field 'rl_bottom'");
  }

  @Override public void unbind(T target) {
    target.header = null;
    target.btnSendMsg = null;
    target.rl_bottom = null;
  }
}
