/*
 * Shows two keyword pages, KeyWordSort and MyKeyWordAndAdd, in a swipeable pager linked to a tab
 * strip. Views are bound in onCreateView and unbound in onDestroyView, while the pager is filled
 * in onActivityCreated, after the views exist. MyKeyWordAndAdd receives an ApiClient on the
 * "json/key_word" path.
 */
package com.aldatra.imquestion.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalvotia.base.BasePagerAdapter;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyFragment;

public class AddFragment extends MyFragment {

    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.pager)
    ViewPager pager;
    BasePagerAdapter pagerAdapter;
    KeyWordSort keyWordSort;
    MyKeyWordAndAdd myKeyWordAndAdd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pagerAdapter = new BasePagerAdapter(getChildFragmentManager());
        keyWordSort = KeyWordSort.newInstance();
        myKeyWordAndAdd = MyKeyWordAndAdd.newInstance(createKeyWordCache());
        // Pages are added in order, so KeyWordSort becomes the first tab and MyKeyWordAndAdd the
        // second.
        pagerAdapter.addFragment(keyWordSort);
        pagerAdapter.addFragment(myKeyWordAndAdd);
        pager.setAdapter(pagerAdapter);
        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's pages.
        tab.setupWithViewPager(pager);
        // Selected and unselected tabs get the same primary color, so text color does not mark the
        // current tab.
        tab.setTabTextColors(getResources().getColor(R.color.primary), getResources().getColor(R.color.primary));
        pager.addOnPageChangeListener(new AddFragmentPageListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private ApiClient createKeyWordCache() {
        return new ApiClient(getActivity(), "json/key_word");
    }
}
