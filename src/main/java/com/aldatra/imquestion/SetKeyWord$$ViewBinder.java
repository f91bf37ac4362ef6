/*
 * Binds the keyword list, the input field and the add button to a SetKeyWord activity. bind looks
 * up each required view by ID and casts it into its field, and it attaches a click listener to the
 * add button. unbind nulls the three fields.
 */
package com.aldatra.imquestion;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;

public class SetKeyWord$$ViewBinder<T extends SetKeyWord> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.keyWordList = finder.castView((View) finder.findRequiredView(source, R.id.key_word_list, "field 'keyWordList'"), R.id.key_word_list, "field 'keyWordList'");
    target.content = finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    // The add button's view is found once and then used for both the cast and the listener.
    view = (View) finder.findRequiredView(source, R.id.add, "field 'add' and method 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view.setOnClickListener(new SetKeyWordAddClick(this,target));
  }

  @Override public void unbind(T target) {
    target.keyWordList = null;
    target.content = null;
    target.add = null;
  }
}
