/*
 * Shows a user's evaluations in three tabs, all, satisfied and dissatisfied, each backed by its
 * own evaluation view that is given the activity and user id. The root view is inflated once and
 * kept across view destruction, with ButterKnife rebinding the fields each time the view is
 * created. onClick switches tabs by setting all three check boxes, text colours, backgrounds and
 * visibilities in one pass, so exactly one evaluation view shows. The scrolling hooks defer to
 * listView when it is set.
 */
package com.aldatra.imquestion.fragment;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.view.ServiceEvaluateAllView;
import com.aldatra.imquestion.view.ServiceEvaluateNoSatisfyView;
import com.aldatra.imquestion.view.ServiceEvaluateSatisfyView;

/**
 * 评价列表页面
 */
public class ListViewFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "tag.ListViewFragment";
    @Bind(R.id.rl_all)
    RelativeLayout rlAll;
    @Bind(R.id.rl_satisfied)
    RelativeLayout rlSatisfied;
    @Bind(R.id.rl_dissatisfied)
    RelativeLayout rlDissatisfied;
    @Bind(R.id.cb_all)
    CheckBox cbAll;
    @Bind(R.id.cb_manyi)
    CheckBox cbManyi;
    @Bind(R.id.cb_no_manyi)
    CheckBox cbNoManyi;
    @Bind(R.id.view_service_evaluate_all)
    ServiceEvaluateAllView serviceEvaluateAllView;
    @Bind(R.id.view_service_evaluate_satisfy)
    ServiceEvaluateSatisfyView serviceEvaluateSatisfyView;
    @Bind(R.id.view_service_evaluate_no_satisfy)
    ServiceEvaluateNoSatisfyView serviceEvaluateNoSatisfyView;

    private ListView listView;
    private View rootView;
    /**
     * 0 for all, 1 for satisfied, -1 for dissatisfied, as set in onClick.
     */
    private int selectedTab = 0;
    /**
     * Read back from the arguments in onCreateView, falling back to the current field value when
     * the key is missing.
     */
    private int userId;

    /**
     * userId is written to the field and also kept in the arguments with the colour, so it is
     * restored when the fragment is recreated.
     */
    public static ListViewFragment newInstance(int color, int userId) {
        Bundle args = new Bundle();
        args.putInt("arg.Color", color);
        args.putInt("arg.UserId", userId);
        ListViewFragment f = new ListViewFragment();
        f.setArguments(args);
        f.userId = userId;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept and reused. A View can have only one parent, so it is detached
        // from the old container before being returned again. Click listeners and the first
        // setOwner run only on the first inflation; binding runs every time.
        if (getArguments() != null)
            userId = getArguments().getInt("arg.UserId", userId);
        if (rootView != null) {
            ButterKnife.bind(this, rootView);
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        } else {
            rootView = inflater.inflate(R.layout.fragment_lview, container, false);
            ButterKnife.bind(this, rootView);

            rlAll.setOnClickListener(this);
            rlSatisfied.setOnClickListener(this);
            rlDissatisfied.setOnClickListener(this);
            // Starts on the all tab, matching selectedTab's initial 0, and loads it for userId.
            serviceEvaluateAllView.setVisibility(View.VISIBLE);
            serviceEvaluateNoSatisfyView.setVisibility(View.GONE);
            serviceEvaluateSatisfyView.setVisibility(View.GONE);
            serviceEvaluateAllView.setOwner(getActivity(), userId);
        }

        return rootView;
    }

    @Override
    public CharSequence getPageTitle(Resources res) {
        return "评价";
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public boolean canScrollVertically(int dir) {
        // With no list set there is nothing to scroll, so false is reported for either direction.
        if (listView == null)
            return false;
        else
            return listView.canScrollVertically(dir);
    }

    @Override
    public void onFlingOver(int dir, long duration) {
        if (listView != null) {
            // smoothScrollBy takes a pixel distance and a duration in milliseconds; the long
            // duration is cast down to int to fit.
            listView.smoothScrollBy(dir, (int) duration);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the field references are cleared; rootView keeps the inflated views and their click
        // listeners for the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Each case rewrites every tab's state rather than only the changed ones, so the result
        // does not depend on which tab was active. For example, tapping rl_dissatisfied sets
        // selectedTab to -1, checks cbNoManyi in red on a gray stroke background, unchecks the
        // other two in gray, and shows only the no-satisfy view before loading it for userId.
        switch (v.getId()) {
            case R.id.rl_all:
                selectedTab = 0;
                cbAll.setChecked(true);
                cbAll.setTextColor(getColor4(R.color.primary));
                rlAll.setBackgroundResource(R.drawable.bg_stroke_grren);
                cbManyi.setChecked(false);
                cbManyi.setTextColor(getColor4(R.color.gray));
                rlSatisfied.setBackgroundResource(R.drawable.bg_slide_grren);
                cbNoManyi.setChecked(false);
                cbNoManyi.setTextColor(getColor4(R.color.gray));
                rlDissatisfied.setBackgroundResource(R.drawable.bg_slide_gray);
                serviceEvaluateAllView.setVisibility(View.VISIBLE);
                serviceEvaluateNoSatisfyView.setVisibility(View.GONE);
                serviceEvaluateSatisfyView.setVisibility(View.GONE);
                // setOwner runs on every tap, including a tap on the tab that is already active.
                serviceEvaluateAllView.setOwner(getActivity(), userId);
                break;
            case R.id.rl_satisfied:
                selectedTab = 1;
                cbAll.setChecked(false);
                cbAll.setTextColor(getColor4(R.color.gray));
                rlAll.setBackgroundResource(R.drawable.bg_slide_grren);
                cbManyi.setChecked(true);
                cbManyi.setTextColor(getColor4(R.color.primary));
                rlSatisfied.setBackgroundResource(R.drawable.bg_stroke_grren);
                cbNoManyi.setChecked(false);
                cbNoManyi.setTextColor(getColor4(R.color.gray));
                rlDissatisfied.setBackgroundResource(R.drawable.bg_slide_gray);
                serviceEvaluateAllView.setVisibility(View.GONE);
                serviceEvaluateNoSatisfyView.setVisibility(View.GONE);
                serviceEvaluateSatisfyView.setVisibility(View.VISIBLE);
                serviceEvaluateSatisfyView.setOwner(getActivity(), userId);
                break;
            case R.id.rl_dissatisfied:
                selectedTab = -1;
                cbAll.setChecked(false);
                cbAll.setTextColor(getColor4(R.color.gray));
                rlAll.setBackgroundResource(R.drawable.bg_slide_grren);
                cbManyi.setChecked(false);
                cbManyi.setTextColor(getColor4(R.color.gray));
                rlSatisfied.setBackgroundResource(R.drawable.bg_slide_grren);
                cbNoManyi.setChecked(true);
                cbNoManyi.setTextColor(getColor4(R.color.red));
                rlDissatisfied.setBackgroundResource(R.drawable.bg_stroke_gray);
                serviceEvaluateAllView.setVisibility(View.GONE);
                serviceEvaluateNoSatisfyView.setVisibility(View.VISIBLE);
                serviceEvaluateSatisfyView.setVisibility(View.GONE);
                serviceEvaluateNoSatisfyView.setOwner(getActivity(), userId);
                break;
        }
    }

    /**
     * Resolves a colour resource through the fragment's resources, so the fragment must be
     * attached when it is called.
     */
    private int getColor4(int resId){
        return getResources().getColor(resId);
    }

    private Drawable getDrawable3(int resId){
        return getResources().getDrawable(resId);
    }
}
