/*
 * Looks up seven views by id in the given source and stores each one, cast to its field's type, in
 * the matching field of a HomeFragment. unbind sets the same seven fields back to null. bind needs
 * the layout to be inflated first, which HomeFragment does before it binds.
 */
package com.aldatra.imquestion.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.view.TextSwitcherView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every one
        // of these views must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.tv_area_name, "field 'tv_area_name'");
        target.tv_area_name = finder.castView(view, R.id.tv_area_name, "field 'tv_area_name'");
        view = finder.findRequiredView(source, R.id.tv_service_city, "field 'tv_service_city'");
        target.tv_service_city = finder.castView(view, R.id.tv_service_city, "field 'tv_service_city'");
        view = finder.findRequiredView(source, R.id.tv_service_number, "field 'tv_service_number'");
        target.tv_service_number = finder.castView(view, R.id.tv_service_number, "field 'tv_service_number'");
        view = finder.findRequiredView(source, R.id.tv_home_notice, "field 'tv_home_notice'");
        target.tv_home_notice = finder.castView(view, R.id.tv_home_notice, "field 'tv_home_notice'");
        // The id tv_key_des fills the field tvKeyDes, and the description names the field, not the
        // id.
        view = finder.findRequiredView(source, R.id.tv_key_des, "field 'tvKeyDes'");
        target.tvKeyDes = finder.castView(view, R.id.tv_key_des, "field 'tvKeyDes'");
        view = finder.findRequiredView(source, R.id.iv_keyword_shifu, "field 'iv_keyword_shifu'");
        target.iv_keyword_shifu = finder.castView(view, R.id.iv_keyword_shifu, "field 'iv_keyword_shifu'");
        view = finder.findRequiredView(source, R.id.rippleView, "field 'rippleView'");
        target.rippleView = finder.castView(view, R.id.rippleView, "field 'rippleView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's references to the views it no longer shows.
        target.tv_area_name = null;
        target.tv_service_city = null;
        target.tv_service_number = null;
        target.tv_home_notice = null;
        target.tvKeyDes = null;
        target.iv_keyword_shifu = null;
        target.rippleView = null;
    }
}
