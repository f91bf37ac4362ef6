/*
 * Pages a fixed list of Views with one title per page. Because instantiateItem wraps the position
 * modulo the view count, getCount comes from titles and may exceed the number of views.
 */
package com.aldatra.imquestion.directMessage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

public class MessageViewPagerAdapter extends PagerAdapter {

    private List<View> views;
    private List<String> titles;
    public MessageViewPagerAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    /**
     * notifyDataSetChanged makes the pager read the new title count.
     */
    public void setTitles(List<String> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the View itself, so identity comparison suffices.
        return view==object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Wraps the index, e.g. with 3 views, position 4 gives view 1.
        position = position % views.size();
        View view = views.get(position);
        // A View can have only one parent, so it is detached from any earlier container before it
        // is added here.
        ViewParent vp = view.getParent();
        if(vp!=null){
            ViewGroup parent = (ViewGroup)vp;
            parent.removeView(view);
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
