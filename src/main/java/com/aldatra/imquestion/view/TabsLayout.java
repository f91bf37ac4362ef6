/*
 * Turns a ViewPager's pages into a scrollable row of tab labels and keeps the selected tab in step
 * with the current page. init places one horizontal LinearLayout in the scroll view, with a
 * LayoutTransition that animates tabs being added or removed. setViewPager reads the pager's
 * adapter, inflates one tab per page titled by getPageTitle, selects the first tab and installs a
 * page-change listener. A tab click moves the pager and updates the selection, which each tab
 * shows through its selected state.
 */
package com.aldatra.imquestion.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldatra.imquestion.R;

public class TabsLayout extends HorizontalScrollView {
    ViewGroup container;

    ViewPager viewPager;
    private PagerAdapter adapter;

    final Rect tempRect = new Rect();
    private LayoutInflater inflater;

    public TabsLayout(Context context) {
        super(context);
        init(context, null);
    }

    public TabsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TabsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        // HorizontalScrollView accepts only one direct child, so every tab goes into this
        // container.
        container = new LinearLayout(context);
        ((LinearLayout) container).setOrientation(LinearLayout.HORIZONTAL);
        container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.setLayoutTransition(new LayoutTransition());
        addView(container);
    }



    public void setViewPager(ViewPager vp) {
        // Old tabs are cleared only if an adapter was read before; otherwise the container is
        // already empty.
        if (adapter != null)
            container.removeAllViews();

        viewPager = vp;
        adapter = viewPager.getAdapter();

        populateTabs();

        setItemSelected(0);

        // setOnPageChangeListener replaces any single listener the pager had, so a swipe reselects
        // the matching tab.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setItemSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void populateTabs() {
        // A pager without an adapter yields zero tabs.
        int count = adapter != null  ? adapter.getCount() : 0;

        for (int i = 0; i >= 0 && i < count; i++) {
            TextView tabView = createTabView();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            // Weight 1 shares any spare width in the row equally among the tabs.
            params.weight = 1;
            tabView.setLayoutParams(params);

            tabView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(new TabClickListener(i));

            container.addView(tabView, i);
        }
    }

    private TextView createTabView() {
        return (TextView) inflater.inflate(R.layout.view_tab_item, container, false);
    }

    /**
     * Marks only the child at selectedIndex as selected. With three tabs and index 1, only the
     * middle tab is selected; an index out of range leaves none selected.
     */
    public void setItemSelected(int selectedIndex) {
        int count = container.getChildCount();

        for (int i = 0; i < count; i++) {
            View view = container.getChildAt(i);
            view.setSelected(i == selectedIndex);
        }
    }

    class TabClickListener implements OnClickListener {
        private int index;

        public TabClickListener(int i) {
            this.index = i;
        }

        @Override
        public void onClick(View view) {
            // setCurrentItem also fires onPageSelected when the page changes, so the same index
            // may be applied twice.
            viewPager.setCurrentItem(index);
            setItemSelected(index);
        }
    }

}
