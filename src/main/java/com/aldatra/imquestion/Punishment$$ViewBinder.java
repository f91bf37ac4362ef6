package com.aldatra.imquestion;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalvotia.view.ProgressWebView;

public class Punishment$$ViewBinder<T extends Punishment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.webview = finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'title'"), R.id.tv_actionbar_title, "field 'title'");
    // The back button is never kept as a field. Only its click is wired, so unbind has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.iv_actionbar_back, "method 'back'");
    view.setOnClickListener(new PunishmentBackClick(this,target));
  }

  @Override public void unbind(T target) {
    target.webview = null;
    target.title = null;
  }
}
