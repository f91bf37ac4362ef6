/*
 * ButterKnife view binder for BindAlipayActivity. bind looks up each view by its resource id in
 * the source and casts it into the matching field, then attaches click listeners to the back icon
 * and the bind button. unbind nulls the view fields. findRequiredView fails when an id is absent,
 * so the layout must contain every listed view.
 */
package com.aldatra.imquestion.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class BindAlipayActivity$$ViewBinder<T extends BindAlipayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field description is used only in the error message when a view is missing or
        // of the wrong type.
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'title'"), R.id.tv_actionbar_title, "field 'title'");
        // et_alipay_name and et_alipay_id are cast to TextView to match their field types, while
        // the two account inputs are cast to EditText.
        target.et_alipay_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.et_alipay_name, "field 'et_alipay_name'"), R.id.et_alipay_name, "field 'et_alipay_name'");
        target.et_alipay_id = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.et_alipay_id, "field 'et_alipay_id'"), R.id.et_alipay_id, "field 'et_alipay_id'");
        target.et_alipay_account = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_alipay_account, "field 'et_alipay_account'"), R.id.et_alipay_account, "field 'et_alipay_account'");
        target.et_alipay_account_confirm = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_alipay_account_confirm, "field 'et_alipay_account_confirm'"), R.id.et_alipay_account_confirm, "field 'et_alipay_account_confirm'");
        target.tv_alipay_explain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_alipay_explain, "field 'tv_alipay_explain'"), R.id.tv_alipay_explain, "field 'tv_alipay_explain'");
        ((View) finder.findRequiredView(source, R.id.iv_actionbar_back, "method 'back'")).setOnClickListener(new BindAlipayBackListener(this, target));
        ((View) finder.findRequiredView(source, R.id.btn_alipay_bind, "method 'bind'")).setOnClickListener(new BindAlipayBindClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the six view fields are cleared; the click listeners set in bind stay on their
        // views.
        target.title = null;
        target.et_alipay_name = null;
        target.et_alipay_id = null;
        target.et_alipay_account = null;
        target.et_alipay_account_confirm = null;
        target.tv_alipay_explain = null;
    }
}
