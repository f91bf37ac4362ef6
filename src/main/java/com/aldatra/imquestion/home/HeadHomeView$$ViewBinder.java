/*
 * Connects five clickable views of HeadHomeView's layout to listener objects, each built with this
 * binder and the target view. The lookup labels name the HeadHomeView methods carrying the
 * matching @OnClick ids, and findRequiredView fails if a view is absent. No fields are assigned,
 * so unbind has nothing to clear.
 */
package com.aldatra.imquestion.home;

import android.view.View;

import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

public class HeadHomeView$$ViewBinder<T extends HeadHomeView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.iv_search_clear, "method 'search'");
        view.setOnClickListener(new HeadSearchClickListener(this, target));

        view = finder.findRequiredView(source, R.id.ll_service_one, "method 'serviceOne'");
        view.setOnClickListener(new HeadServiceClickListener(this, target));

        view = finder.findRequiredView(source, R.id.ll_service_two, "method 'serviceTwo'");
        view.setOnClickListener(new ServiceTwoClickListener(this, target));

        view = finder.findRequiredView(source, R.id.ll_service_three, "method 'serviceThree'");
        view.setOnClickListener(new ServiceThreeClickListener(this, target));

        view = finder.findRequiredView(source, R.id.ll_service_four, "method 'serviceFour'");
        view.setOnClickListener(new ServiceFourClickListener(this, target));
    }

    @Override
    public void unbind(final T target) {
    }
}
