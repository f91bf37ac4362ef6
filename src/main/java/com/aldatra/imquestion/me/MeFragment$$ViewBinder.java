/*
 * Wires the personal-center fragment's layout to its fields and click handlers as a ButterKnife
 * view binder. bind looks up each required view in source by id, casts it to the field's declared
 * type and stores it on the target. It then attaches a listener, built from this binder and the
 * target, to each clickable row. unbind clears only the view fields, so the listeners stay on the
 * views until the views themselves go away.
 */
package com.aldatra.imquestion.me;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception quoting the description string when the id is absent,
    // so every id here must exist in the inflated layout; castView reports a type mismatch with
    // the same description.
    view = finder.findRequiredView(source, R.id.tv_me_issesame, "field 'tv_me_issesame'");
    target.tv_me_issesame = finder.castView(view, R.id.tv_me_issesame, "field 'tv_me_issesame'");
    view = finder.findRequiredView(source, R.id.iv_zhima, "field 'iv_zhima'");
    target.iv_zhima = finder.castView(view, R.id.iv_zhima, "field 'iv_zhima'");
    view = finder.findRequiredView(source, R.id.iv_true_name, "field 'iv_true_name'");
    target.iv_true_name = finder.castView(view, R.id.iv_true_name, "field 'iv_true_name'");
    view = finder.findRequiredView(source, R.id.rating_me_service, "field 'rating_me_service'");
    target.rating_me_service = finder.castView(view, R.id.rating_me_service, "field 'rating_me_service'");
    view = finder.findRequiredView(source, R.id.tv_me_user_name, "field 'tv_me_user_name'");
    target.tv_me_user_name = finder.castView(view, R.id.tv_me_user_name, "field 'tv_me_user_name'");
    view = finder.findRequiredView(source, R.id.iv_me_user_head, "field 'iv_me_user_head'");
    target.iv_me_user_head = finder.castView(view, R.id.iv_me_user_head, "field 'iv_me_user_head'");
    view = finder.findRequiredView(source, R.id.iv_red_hint, "field 'iv_red_hint'");
    target.iv_red_hint = finder.castView(view, R.id.iv_red_hint, "field 'iv_red_hint'");
    view = finder.findRequiredView(source, R.id.iv_seller_red_hint, "field 'iv_seller_red_hint'");
    target.iv_seller_red_hint = finder.castView(view, R.id.iv_seller_red_hint, "field 'iv_seller_red_hint'");
    // From here on the views are not stored on the target; each description names the fragment
    // method the click belongs to, and the same lookup failure applies if the row is missing.
    view = finder.findRequiredView(source, R.id.rl_me_sesame, "method 'sesame'");
    view.setOnClickListener(new MeSesameClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_service_fabu, "method 'fabu'");
    view.setOnClickListener(new MeFabuClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_me_service, "method 'fuwu'");
    view.setOnClickListener(new MeFuwuClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_me_money, "method 'myMoney'");
    view.setOnClickListener(new MeMyMoneyClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_me_Launch, "method 'launch'");
    view.setOnClickListener(new MeLaunchClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_system_message, "method 'system'");
    view.setOnClickListener(new MeSystemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_feedback, "method 'feedback'");
    view.setOnClickListener(new MeFeedbackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_my_account, "method 'myAccount'");
    view.setOnClickListener(new MeMyAccountClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_my_service, "method 'myService'");
    view.setOnClickListener(new MeMyServiceClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_me_evaluate, "method 'serviceEvaluate'");
    view.setOnClickListener(new MeServiceEvaluateClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_person_info, "method 'personInfo'");
    view.setOnClickListener(new MePersonInfoClickListener(this, target));
  }

  @Override public void unbind(T target) {
    // Nulling the fields after the fragment's view is destroyed lets the old view tree be
    // released; listeners set in bind are not removed here.
    target.tv_me_issesame = null;
    target.iv_zhima = null;
    target.iv_true_name = null;
    target.rating_me_service = null;
    target.tv_me_user_name = null;
    target.iv_me_user_head = null;
    target.iv_red_hint = null;
    target.iv_seller_red_hint = null;
  }
}
