/*
 * Serves a caller-built list of fragments to a ViewPager, one page per list entry, and keeps their
 * instances when pages scroll away.
 */
package com.aldatra.imquestion.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class PageAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;

	public PageAdapter(FragmentManager fm, ArrayList<Fragment> list) {
		super(fm);
		this.fragments = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null; the page count follows its size.
		return this.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return this.fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// Defers to the base class, which reports every page as unchanged, so replacing fragments
		// in the list does not refresh pages already shown.
		return super.getItemPosition(object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return super.getPageTitle(position);
	}

	// Fragments are kept alive instead of being destroyed
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}
}
