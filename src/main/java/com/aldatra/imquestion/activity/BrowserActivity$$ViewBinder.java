/*
 * Binds BrowserActivity's title text and web view by id and makes the back arrow clickable; unbind
 * clears the two fields.
 */
package com.aldatra.imquestion.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalvotia.view.ProgressWebView;
import com.aldatra.imquestion.R;

public class BrowserActivity$$ViewBinder<T extends BrowserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_actionbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    // The back arrow is looked up only to attach its listener, which is built from this binder and
    // the target; it is stored in no field.
    view = finder.findRequiredView(source, R.id.iv_actionbar_back, "method 'back'");
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.webview = null;
  }
}
