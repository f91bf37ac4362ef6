package com.aldatra.imquestion;

import android.view.View;

import butterknife.ButterKnife;

public class PersonCenter$$ViewBinder<T extends com.aldatra.imquestion.PersonCenter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.followed_count, "field 'followedCount' and method 'followedCount'");
    target.followedCount = finder.castView(view, R.id.followed_count, "field 'followedCount'");
    view.setOnClickListener(new FollowedCountClick(this, target));
    view = finder.findRequiredView(source, R.id.following_count, "field 'followingCount' and method 'followingCount'");
    target.followingCount = finder.castView(view, R.id.following_count, "field 'followingCount'");
    view.setOnClickListener(new FollowingCountClick(this, target));
  }

  @Override public void unbind(T target) {
    target.avatar = null;
    target.name = null;
    target.followedCount = null;
    target.followingCount = null;
  }
}
