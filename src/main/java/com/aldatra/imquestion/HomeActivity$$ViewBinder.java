/*
 * Connects HomeActivity's views to its fields and click handlers. bind looks up each required id
 * in source, stores the view on the target and attaches a listener object that holds both this
 * binder and the target. unbind nulls the same stored fields so the activity lets go of its views.
 * bind must follow setContentView, because every lookup here is required.
 */
package com.aldatra.imquestion;

import android.view.View;

import butterknife.ButterKnife;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView gives the field its declared type (EditText, ViewPager); the quoted description is
    // what the failure names if the id is absent or of another type.
    target.question = finder.castView((View) finder.findRequiredView(source, R.id.question, "field 'question'"), R.id.question, "field 'question'");
    target.pager = finder.castView((View) finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
    view = (View) finder.findRequiredView(source, R.id.add, "field 'add' and method 'add'");
    target.add = view;
    view.setOnClickListener(new HomeAddClick(this, target));
    view = (View) finder.findRequiredView(source, R.id.my_key_word, "field 'myKeyWordButton' and method 'myKeyWord'");
    target.myKeyWordButton = view;
    view.setOnClickListener(new HomeKeyWordClick(this, target));
    view = (View) finder.findRequiredView(source, R.id.game_square, "field 'gameSquareParent' and method 'gameSquare'");
    target.gameSquareParent = view;
    view.setOnClickListener(new HomeGameSquareClick(this, target));
    view = (View) finder.findRequiredView(source, R.id.game_square_switch, "field 'gameSquareSwitch' and method 'gameSquareSwitch'");
    target.gameSquareSwitch = view;
    view.setOnClickListener(new HomeGameSquareSwitchClick(this, target));
    // person_center and settings only get a listener and no field, which is why unbind has nothing
    // to clear for them.
    view = (View) finder.findRequiredView(source, R.id.person_center, "method 'personCenter'");
    view.setOnClickListener(new HomePersonCenterClick(this, target));
    view = (View) finder.findRequiredView(source, R.id.settings, "method 'settings'");
    view.setOnClickListener(new HomeSettingsClick(this, target));
    // mockView is kept as a plain View with no listener here; the activity attaches one itself
    // when it shows the overlay.
    target.mockView = (View) finder.findRequiredView(source, R.id.mock_view, "field 'mockView'");
  }

  @Override public void unbind(T target) {
    target.question = null;
    target.pager = null;
    target.add = null;
    target.myKeyWordButton = null;
    target.gameSquareParent = null;
    target.gameSquareSwitch = null;
    target.mockView = null;
  }
}
