/*
 * Wires the views of one OrderViewAdapter row into its ViewHolder fields, and later releases them.
 * ButterKnife.bind in the holder's constructor reaches bind, which resolves every id in the row,
 * casts it to its field's type and assigns it; unbind nulls the same fields. Unlike the binder for
 * OrderAdapter's holder, this one also binds ll_pingfen and tv_re_order, and it casts ll_content
 * to LinearLayout rather than RelativeLayout. item_my_release must therefore declare those views
 * with matching types.
 */
package com.aldatra.imquestion.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class OrderViewAdapter$ViewHolder$$ViewBinder<T extends OrderViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description when an id is missing from the row, and
   * castView throws with it when the view's type differs from the field's. Any layout edit must
   * therefore keep ids and types in step with the holder.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'civUserIcon'");
    target.civUserIcon = finder.castView(view, R.id.civ_user_icon, "field 'civUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_item_title, "field 'tvItemTitle'");
    target.tvItemTitle = finder.castView(view, R.id.tv_item_title, "field 'tvItemTitle'");
    view = finder.findRequiredView(source, R.id.iv_shiming, "field 'ivShiming'");
    target.ivShiming = finder.castView(view, R.id.iv_shiming, "field 'ivShiming'");
    view = finder.findRequiredView(source, R.id.iv_zhima, "field 'ivZhima'");
    target.ivZhima = finder.castView(view, R.id.iv_zhima, "field 'ivZhima'");
    view = finder.findRequiredView(source, R.id.rb_start, "field 'rbStart'");
    target.rbStart = finder.castView(view, R.id.rb_start, "field 'rbStart'");
    view = finder.findRequiredView(source, R.id.tv_star_num, "field 'tvStarNum'");
    target.tvStarNum = finder.castView(view, R.id.tv_star_num, "field 'tvStarNum'");
    view = finder.findRequiredView(source, R.id.ll_pingfen, "field 'llPingfen'");
    target.llPingfen = finder.castView(view, R.id.ll_pingfen, "field 'llPingfen'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // Divider views are stored as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.v_split_line, "field 'vSplitLine'");
    target.vSplitLine = view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.v_second_line, "field 'vSecondLine'");
    target.vSecondLine = view;
    view = finder.findRequiredView(source, R.id.tv_answer_num, "field 'tvAnswerNum'");
    target.tvAnswerNum = finder.castView(view, R.id.tv_answer_num, "field 'tvAnswerNum'");
    view = finder.findRequiredView(source, R.id.v_three_line, "field 'vThreeLine'");
    target.vThreeLine = view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate'");
    target.tvEvaluate = finder.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'");
    view = finder.findRequiredView(source, R.id.tv_re_order, "field 'tvReOrder'");
    target.tvReOrder = finder.castView(view, R.id.tv_re_order, "field 'tvReOrder'");
  }

  /**
   * Clears each bound field, including llPingfen and tvReOrder, so the holder no longer refers to
   * the row's views.
   */
  @Override public void unbind(T target) {
    target.civUserIcon = null;
    target.tvItemTitle = null;
    target.ivShiming = null;
    target.ivZhima = null;
    target.rbStart = null;
    target.tvStarNum = null;
    target.llPingfen = null;
    target.tvDate = null;
    target.vSplitLine = null;
    target.tvContent = null;
    target.tvPrice = null;
    target.llContent = null;
    target.vSecondLine = null;
    target.tvAnswerNum = null;
    target.vThreeLine = null;
    target.tvState = null;
    target.tvEvaluate = null;
    target.tvReOrder = null;
  }
}
