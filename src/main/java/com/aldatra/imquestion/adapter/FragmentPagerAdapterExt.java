/*
 * A FragmentPagerAdapter that also makes each subclass supply a title string for every page
 * position.
 */
package com.aldatra.imquestion.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * FragmentPagerAdapter whose pages also have a name.
 */
public abstract class FragmentPagerAdapterExt extends FragmentPagerAdapter {

    public FragmentPagerAdapterExt(FragmentManager fm) {
        super(fm);
    }

    /**
     * Positions use the same numbering as getItem.
     */
    public abstract String getFragmentTitle(int position);
}
