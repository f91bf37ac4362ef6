/*
 * Connects the eighteen row views of a MyReleaseAdapter.ViewHolder to their layout ids with bind,
 * and releases them with unbind. bind looks up each id under the source view through the finder
 * and writes the result into the holder's package-private fields. unbind nulls the same eighteen
 * fields, so the fields hold null both before bind and after unbind.
 */
package com.aldatra.imquestion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyReleaseAdapter$ViewHolder$$ViewBinder<T extends MyReleaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with the quoted field description when an id is missing under source.
   * castView converts the view to each field's declared type and fails with that same description
   * on a mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // rb_start must be a RatingBar in the layout, since the cast targets the rbStart field's type.
    target.rbStart = finder.castView(view, R.id.rb_start, "field 'rbStart'");
    view = finder.findRequiredView(source, R.id.tv_star_num, "field 'tvStarNum'");
    target.tvStarNum = finder.castView(view, R.id.tv_star_num, "field 'tvStarNum'");
    view = finder.findRequiredView(source, R.id.ll_pingfen, "field 'llPingfen'");
    target.llPingfen = finder.castView(view, R.id.ll_pingfen, "field 'llPingfen'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // vSplitLine is declared as a plain View, so the found view is assigned without castView.
    // vSecondLine and vThreeLine are handled the same way.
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
    // tvReOrder is the last lookup; MyReleaseAdapter shows or hides it per row, depending on the
    // order.
    view = finder.findRequiredView(source, R.id.tv_re_order, "field 'tvReOrder'");
    target.tvReOrder = finder.castView(view, R.id.tv_re_order, "field 'tvReOrder'");
  }

  /**
   * Nulling each field releases the holder's references to the row views; the three View-typed
   * lines are cleared like the rest.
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
