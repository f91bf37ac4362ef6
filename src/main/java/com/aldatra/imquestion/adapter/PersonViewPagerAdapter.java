/*
 * Supplies a ViewPager with a list of BaseFragment pages, takes each page's title from the
 * fragment itself, and exposes the fragments so callers can query them by position.
 */
package com.aldatra.imquestion.adapter;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.aldatra.imquestion.fragment.BaseFragment;

import java.util.List;

public class PersonViewPagerAdapter extends FragmentPagerAdapterExt {
	
	private final Resources resources;

	private final List<BaseFragment> fragments;

	

	public PersonViewPagerAdapter(FragmentManager fm, Resources resources,
			List<BaseFragment> fragments) {
		super(fm);
		this.resources = resources;
		this.fragments = fragments;
	}
	
	
	public BaseFragment getFragment(int position){
		return fragments.get(position);
	}
	
	@Override
	public int getCount() {
		// A null list yields zero pages; the other methods index the list directly and expect it
		// to be non-null.
		return fragments != null ? fragments.size() : 0;
	}
	
	@Override
	public Fragment getItem(int position) {
		return getFragment(position);
	}
	
	@Override
	public String getFragmentTitle(int position) {
		return fragments.get(position).getPageName();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// The visible title is resolved by the fragment using the held Resources, while
		// getFragmentTitle returns its page name instead.
		return fragments.get(position).getPageTitle(resources);
	}


	/**
	 * Passes pageNo unchanged to the canScrollVertically of the fragment at position and returns
	 * its answer.
	 */
	public boolean isPageReady(int position, int pageNo) {
		BaseFragment fragment = getFragment(position);
		return fragment.canScrollVertically(pageNo);
	}

}
