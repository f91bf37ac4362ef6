/*
 * Binds SearchActivity's view fields to the views in its layout, wires two click handlers, and
 * nulls the same fields on unbind. Each view is looked up with findRequiredView, so a layout
 * lacking any of these ids fails at bind time with the quoted field name in the message, rather
 * than leaving a null field. castView then converts each view to the field's type. The add-keyword
 * and clear-history views also get debounced listeners that call addKeyWord and clearHistory.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aldatra.imquestion.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.et_search_text, "field 'etSearchText'");
    target.etSearchText = finder.castView(view, R.id.et_search_text, "field 'etSearchText'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.tl_label, "field 'tlLabel'");
    target.tlLabel = finder.castView(view, R.id.tl_label, "field 'tlLabel'");
    view = finder.findRequiredView(source, R.id.lv_key_words, "field 'lvKeyWords'");
    target.lvKeyWords = finder.castView(view, R.id.lv_key_words, "field 'lvKeyWords'");
    view = finder.findRequiredView(source, R.id.ll_add_key_word, "field 'll_add_key_word'");
    target.ll_add_key_word = finder.castView(view, R.id.ll_add_key_word, "field 'll_add_key_word'");
    // The description names both the field and the method, so an error message tells which binding
    // failed.
    view = finder.findRequiredView(source, R.id.tv_add_key_word, "field 'tv_add_key_word' and method 'addKeyWord'");
    target.tv_add_key_word = finder.castView(view, R.id.tv_add_key_word, "field 'tv_add_key_word'");
    // The listener goes on the looked-up view, which is the same object stored in tv_add_key_word,
    // so addKeyWord runs once per debounced tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.addKeyWord();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_history, "field 'll_history'");
    target.ll_history = finder.castView(view, R.id.ll_history, "field 'll_history'");
    view = finder.findRequiredView(source, R.id.lv_key_word_history, "field 'lv_key_word_history'");
    target.lv_key_word_history = finder.castView(view, R.id.lv_key_word_history, "field 'lv_key_word_history'");
    view = finder.findRequiredView(source, R.id.tv_clear_history, "field 'tv_clear_history' and method 'clearHistory'");
    target.tv_clear_history = finder.castView(view, R.id.tv_clear_history, "field 'tv_clear_history'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clearHistory();
        }
      });
  }

  /**
   * Clears only the view fields; the click listeners set in bind stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.etSearchText = null;
    target.ivClear = null;
    target.tlLabel = null;
    target.lvKeyWords = null;
    target.ll_add_key_word = null;
    target.tv_add_key_word = null;
    target.ll_history = null;
    target.lv_key_word_history = null;
    target.tv_clear_history = null;
  }
}
