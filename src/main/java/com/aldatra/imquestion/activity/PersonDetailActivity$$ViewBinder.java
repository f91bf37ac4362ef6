/*
 * Binds PersonDetailActivity's send button, list view and bottom bar to their layout views when
 * ButterKnife.bind runs, and clears the same three fields on unbind. Each lookup goes through the
 * finder, so the same code serves whatever source object the finder is given.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class PersonDetailActivity$$ViewBinder<T extends com.aldatra.imquestion.activity.PersonDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks the id, and the description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.btn_send_msg, "field 'btnSendMsg'");
    target.btnSendMsg = finder.castView(view, R.id.btn_send_msg, "field 'btnSendMsg'");
    view = finder.findRequiredView(source, R.id.receive_listview, "field 'receiveListview'");
    target.receiveListview = finder.castView(view, R.id.receive_listview, "field 'receiveListview'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
    target.rl_bottom = finder.castView(view, R.id.rl_bottom, "field 'rl_bottom'");
  }

  /**
   * Nulls the fields so the target stops holding the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.btnSendMsg = null;
    target.receiveListview = null;
    target.rl_bottom = null;
  }
}
