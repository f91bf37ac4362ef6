/*
 * Abstract fragment base that requires each page to give a name and a title, and offers an
 * unchecked findView cast plus a color read from the arguments.
 */
package com.aldatra.imquestion.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class BaseFragment extends Fragment implements ru.noties.scrollable.CanScrollVerticallyDelegate, ru.noties.scrollable.OnFlingOverListener {

    static final String ARG_COLOR_KEY = "arg.Color";

    public abstract String getPageName();

    public abstract CharSequence getPageTitle(Resources res);

    protected <V> V findView(View parent, int viewId) {
        return (V) parent.findViewById(viewId);
    }

    /**
     * A missing key yields 0, while a fragment created without arguments makes this throw
     * NullPointerException.
     */
    protected int getArgColor() {
        return getArguments().getInt(ARG_COLOR_KEY);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
