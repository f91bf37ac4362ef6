/*
 * Binds ReportActivity's seven reason rows and seven check icons, and attaches click listeners to
 * the rows, the submit button and the rules link. Every lookup uses findRequiredView, so a layout
 * missing any of these ids fails during bind, with the description naming the field or method. The
 * submit button and rules link are looked up only to receive listeners, so they have no fields and
 * nothing to clear in unbind.
 */
package com.aldatra.imquestion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class ReportActivity$$ViewBinder<T extends com.aldatra.imquestion.activity.ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The description lists both the field and the method, because this row is stored and also
    // receives a listener.
    view = finder.findRequiredView(source, R.id.rl_se, "field 'rl_se' and method 'se'");
    target.rl_se = finder.castView(view, R.id.rl_se, "field 'rl_se'");
    // Each clickable view gets its own listener object, built from this binder and the target.
    view.setOnClickListener(new ReportSeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_ads, "field 'rl_ads' and method 'ads'");
    target.rl_ads = finder.castView(view, R.id.rl_ads, "field 'rl_ads'");
    view.setOnClickListener(new ReportAdsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_dih, "field 'rl_dih' and method 'dih'");
    target.rl_dih = finder.castView(view, R.id.rl_dih, "field 'rl_dih'");
    view.setOnClickListener(new ReportDihClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_xujia, "field 'rl_xujia' and method 'xujia'");
    target.rl_xujia = finder.castView(view, R.id.rl_xujia, "field 'rl_xujia'");
    view.setOnClickListener(new ReportFakeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_zhengzhi, "field 'rl_zhengzhi' and method 'zhengzhi'");
    target.rl_zhengzhi = finder.castView(view, R.id.rl_zhengzhi, "field 'rl_zhengzhi'");
    view.setOnClickListener(new ReportPoliticsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_qinquan, "field 'rl_qinquan' and method 'qinquan'");
    target.rl_qinquan = finder.castView(view, R.id.rl_qinquan, "field 'rl_qinquan'");
    view.setOnClickListener(new ReportInfringementClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_other, "field 'rl_other' and method 'other'");
    target.rl_other = finder.castView(view, R.id.rl_other, "field 'rl_other'");
    view.setOnClickListener(new ReportOtherClickListener(this, target));
    // The icons are stored without listeners, and ReportActivity changes their selected state when
    // a row is tapped.
    view = finder.findRequiredView(source, R.id.iv_report_se, "field 'iv_report_se'");
    target.iv_report_se = finder.castView(view, R.id.iv_report_se, "field 'iv_report_se'");
    view = finder.findRequiredView(source, R.id.iv_report_ads, "field 'iv_report_ads'");
    target.iv_report_ads = finder.castView(view, R.id.iv_report_ads, "field 'iv_report_ads'");
    view = finder.findRequiredView(source, R.id.iv_report_dih, "field 'iv_report_dih'");
    target.iv_report_dih = finder.castView(view, R.id.iv_report_dih, "field 'iv_report_dih'");
    view = finder.findRequiredView(source, R.id.iv_report_xujia, "field 'iv_report_xujia'");
    target.iv_report_xujia = finder.castView(view, R.id.iv_report_xujia, "field 'iv_report_xujia'");
    view = finder.findRequiredView(source, R.id.iv_report_zhengzhi, "field 'iv_report_zhengzhi'");
    target.iv_report_zhengzhi = finder.castView(view, R.id.iv_report_zhengzhi, "field 'iv_report_zhengzhi'");
    view = finder.findRequiredView(source, R.id.iv_report_qinquan, "field 'iv_report_qinquan'");
    target.iv_report_qinquan = finder.castView(view, R.id.iv_report_qinquan, "field 'iv_report_qinquan'");
    view = finder.findRequiredView(source, R.id.iv_report_other, "field 'iv_report_other'");
    target.iv_report_other = finder.castView(view, R.id.iv_report_other, "field 'iv_report_other'");
    // Looked up only to attach a listener, so no field is assigned.
    view = finder.findRequiredView(source, R.id.btn_sumbit, "method 'sumbit'");
    view.setOnClickListener(new ReportSubmitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_jubaoxuzhi, "method 'jubaoxuzhi'");
    view.setOnClickListener(new ReportRulesClickListener(this, target));
  }

  /**
   * Nulls all fourteen bound fields, while the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.rl_se = null;
    target.rl_ads = null;
    target.rl_dih = null;
    target.rl_xujia = null;
    target.rl_zhengzhi = null;
    target.rl_qinquan = null;
    target.rl_other = null;
    target.iv_report_se = null;
    target.iv_report_ads = null;
    target.iv_report_dih = null;
    target.iv_report_xujia = null;
    target.iv_report_zhengzhi = null;
    target.iv_report_qinquan = null;
    target.iv_report_other = null;
  }
}
