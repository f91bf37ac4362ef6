/*
 * Finds each view in the activity's layout by id, stores twelve of them in the activity's fields
 * and gives seven of them click listeners that call the activity's handler methods; unbind clears
 * the same twelve fields. bind has to run before the activity reads any of these fields, and
 * onCreate triggers it through ButterKnife.bind(this). Two views, rl_sixin and ll_voice, are both
 * stored and clicked. The other five clicked views (back, send, smile, photo, picture) get only a
 * listener and have no field.
 */
package com.aldatra.imquestion.buyer;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class DemandDetailActivity$$ViewBinder<T extends com.aldatra.imquestion.buyer.DemandDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails and reports the quoted description if the id is not in the layout, so
    // a layout missing any of these ids stops bind instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.detail_listview, "field 'listView'");
    // castView turns the found View into the field's declared type, inferred from the assignment
    // target, here ListView.
    target.listView = finder.castView(view, R.id.detail_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_actionbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_send_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_send_content, "field 'etContent'");
    // The description names both the field and the method because this one view is stored and also
    // clicked; the same view reference is then reused for the listener below.
    view = finder.findRequiredView(source, R.id.rl_sixin, "field 'rl_sixin' and method 'sixin'");
    target.rl_sixin = finder.castView(view, R.id.rl_sixin, "field 'rl_sixin'");
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // handled, so a quick double tap runs sixin once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sixin();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_unread, "field 'tv_unread'");
    target.tv_unread = finder.castView(view, R.id.tv_unread, "field 'tv_unread'");
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.rl_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_send_text, "field 'll_send_text'");
    target.ll_send_text = finder.castView(view, R.id.ll_send_text, "field 'll_send_text'");
    view = finder.findRequiredView(source, R.id.ll_send, "field 'll_send'");
    target.ll_send = finder.castView(view, R.id.ll_send, "field 'll_send'");
    view = finder.findRequiredView(source, R.id.recorder_button, "field 'recorderButton'");
    target.recorderButton = finder.castView(view, R.id.recorder_button, "field 'recorderButton'");
    view = finder.findRequiredView(source, R.id.ll_voice, "field 'll_voice' and method 'sendVoice'");
    target.ll_voice = finder.castView(view, R.id.ll_voice, "field 'll_voice'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sendVoice();
        }
      });
    view = finder.findRequiredView(source, R.id.emoj_icons, "field 'emojicons'");
    target.emojicons = finder.castView(view, R.id.emoj_icons, "field 'emojicons'");
    view = finder.findRequiredView(source, R.id.iv_smile, "field 'iv_smile'");
    target.iv_smile = finder.castView(view, R.id.iv_smile, "field 'iv_smile'");
    // This view is looked up only to attach the back listener, so no field is assigned and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_actionbar_back, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_demand_send, "method 'send'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.send();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_smile, "method 'emoji'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.emoji();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_photo, "method 'photo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.photo();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_picture, "method 'sendImage'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sendImage();
        }
      });
  }

  /**
   * Clears exactly the fields assigned in bind; the listener-only views never had fields, so they
   * have no entry here.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.title = null;
    target.etContent = null;
    target.rl_sixin = null;
    target.tv_unread = null;
    target.refreshLayout = null;
    target.ll_send_text = null;
    target.ll_send = null;
    target.recorderButton = null;
    target.ll_voice = null;
    target.emojicons = null;
    target.iv_smile = null;
  }
}
