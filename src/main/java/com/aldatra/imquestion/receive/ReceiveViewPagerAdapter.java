/*
 * Serves a fixed list of page views to a ViewPager, taking the page count and titles from the
 * titles list. instantiateItem reattaches the existing view for a position instead of creating
 * one. destroyItem leaves views in place, so each page object is reused with its state.
 */
package com.aldatra.imquestion.receive;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

public class ReceiveViewPagerAdapter extends PagerAdapter {
	private List<View> views;
	private List<String> titles;

	public ReceiveViewPagerAdapter(List<View> views, List<String> titles) {
		super();
		this.views = views;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object arg1) {
		return view == arg1;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// The modulo keeps any position inside views; with a single view, every position maps to
		// index 0.
		int index = position % views.size();
		View view = views.get(index);

		// Detach the page from any previous parent before adding it again
		ViewParent parent = view.getParent();
		if (parent != null) {
			ViewGroup group = (ViewGroup) parent;
			group.removeView(view);
		}

		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

}
