/*
 * Binds QuestionFragment's refresh layout and question ListView by id, failing if either is
 * missing from the layout. unbind nulls both, so the fragment keeps no view references after
 * onDestroyView.
 */
package com.aldatra.imquestion.directMessage;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class QuestionFragment$$ViewBinder<T extends QuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.ll_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.question_listview, "field 'question_listview'");
    target.question_listview = finder.castView(view, R.id.question_listview, "field 'question_listview'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.question_listview = null;
  }
}
