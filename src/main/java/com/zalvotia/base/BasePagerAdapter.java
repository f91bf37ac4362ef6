/*
 * Keeps fragments in insertion order, so a page's index is the order of its addFragment call.
 */
package com.zalvotia.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are the added fragments in order; each page title is its fragment's "title" argument.
 */
public class BasePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public BasePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each added fragment is expected to carry an arguments Bundle with a "title" string. The
        // title is read on every call, not cached.
        return fragments.get(position).getArguments().getString("title");
    }
}
