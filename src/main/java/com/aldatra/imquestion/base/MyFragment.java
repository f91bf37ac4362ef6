/*
 * Gives each subclass the shared UserSession, fetched with the host activity in onCreate.
 */
package com.aldatra.imquestion.base;

import android.os.Bundle;

import com.zalvotia.base.BaseFragment;
import com.aldatra.imquestion.conf.UserSession;

public class MyFragment extends BaseFragment {
    public UserSession config;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = UserSession.getInstance(getActivity());
    }
}
