/*
 * Connects the row views of a MeInAdapter.ViewHolder to their layout ids, and later disconnects
 * them. bind takes a finder and a source view, the inflated row. It looks up each of seventeen ids
 * under that source and writes the cast result straight into the holder's package-private fields.
 * unbind sets the same seventeen fields back to null. bind must run before any holder field is
 * read, and after unbind every field reads null until bind runs again.
 */
package com.aldatra.imquestion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound ties this binder to MeInAdapter.ViewHolder, which lets it assign that holder's
 * fields directly. ButterKnife.bind, called from the holder's constructor, reaches this binder.
 */
public class MeInAdapter$ViewHolder$$ViewBinder<T extends MeInAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field takes two steps. findRequiredView fails with the quoted field description when the
   * id is absent under source. castView then turns the View into the field's declared type,
   * failing with the same description on a mismatch. One local view variable is reused for every
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_key_word_name, "field 'tvKeyWordName'");
    target.tvKeyWordName = finder.castView(view, R.id.tv_key_word_name, "field 'tvKeyWordName'");
    view = finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'");
    target.ivLocation = finder.castView(view, R.id.iv_location, "field 'ivLocation'");
    view = finder.findRequiredView(source, R.id.tv_location_address, "field 'tvLocationAddress'");
    target.tvLocationAddress = finder.castView(view, R.id.tv_location_address, "field 'tvLocationAddress'");
    view = finder.findRequiredView(source, R.id.tv_location_distance, "field 'tvLocationDistance'");
    target.tvLocationDistance = finder.castView(view, R.id.tv_location_distance, "field 'tvLocationDistance'");
    // The iv_user_head view is cast to CircleImageView, the type of the holder field, so the
    // layout must use that class for this id.
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.ll_certification, "field 'llCertification'");
    target.llCertification = finder.castView(view, R.id.ll_certification, "field 'llCertification'");
    view = finder.findRequiredView(source, R.id.tv_credit_grade, "field 'tvCreditGrade'");
    target.tvCreditGrade = finder.castView(view, R.id.tv_credit_grade, "field 'tvCreditGrade'");
    view = finder.findRequiredView(source, R.id.ll_credit_good, "field 'llCreditGood'");
    target.llCreditGood = finder.castView(view, R.id.ll_credit_good, "field 'llCreditGood'");
    view = finder.findRequiredView(source, R.id.ll_user_meesage, "field 'llUserMeesage'");
    target.llUserMeesage = finder.castView(view, R.id.ll_user_meesage, "field 'llUserMeesage'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = finder.castView(view, R.id.tv_line, "field 'tvLine'");
    view = finder.findRequiredView(source, R.id.iv_gift, "field 'ivGift'");
    target.ivGift = finder.castView(view, R.id.iv_gift, "field 'ivGift'");
    view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage'");
    target.ivMessage = finder.castView(view, R.id.iv_message, "field 'ivMessage'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.tv_answer_number, "field 'tvAnswerNumber'");
    target.tvAnswerNumber = finder.castView(view, R.id.tv_answer_number, "field 'tvAnswerNumber'");
    view = finder.findRequiredView(source, R.id.tv_line_vertical_right, "field 'tvLineVerticalRight'");
    target.tvLineVerticalRight = finder.castView(view, R.id.tv_line_vertical_right, "field 'tvLineVerticalRight'");
    view = finder.findRequiredView(source, R.id.tv_is_qiangdan, "field 'tvIsQiangdan'");
    target.tvIsQiangdan = finder.castView(view, R.id.tv_is_qiangdan, "field 'tvIsQiangdan'");
  }

  /**
   * Nulling every field drops the holder's references to the row views, so reading any field after
   * this gives null.
   */
  @Override public void unbind(T target) {
    target.tvKeyWordName = null;
    target.ivLocation = null;
    target.tvLocationAddress = null;
    target.tvLocationDistance = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.llCertification = null;
    target.tvCreditGrade = null;
    target.llCreditGood = null;
    target.llUserMeesage = null;
    target.tvLine = null;
    target.ivGift = null;
    target.ivMessage = null;
    target.ivShare = null;
    target.tvAnswerNumber = null;
    target.tvLineVerticalRight = null;
    target.tvIsQiangdan = null;
  }
}
