/*
 * Service-evaluation screen with three filter rows (all, satisfied, dissatisfied) above three
 * matching evaluation views, only one of which is visible at a time. The activity listens to all
 * three rows. Each tap sets filterType, checks the matching CheckBox, recolours the texts and row
 * backgrounds, shows the matching view and passes this activity to its setData. On create the all
 * view starts visible and receives setData, and the heading goes in tvTitle instead of the toolbar
 * title.
 */
package com.aldatra.imquestion.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.view.ServiceEvaluateAllView;
import com.aldatra.imquestion.view.ServiceEvaluateNoSatisfyView;
import com.aldatra.imquestion.view.ServiceEvaluateSatisfyView;

/**
 * 服务评价页面
 */
public class ServicEvaluateActivity extends MyActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;            // 工具栏
    @Bind(R.id.tv_title)
    TextView tvTitle;                   //title
    @Bind(R.id.rl_all)
    RelativeLayout rlAll;               // 全部
    @Bind(R.id.rl_satisfied)
    RelativeLayout rlSatisfied;         // 满意
    @Bind(R.id.rl_dissatisfied)
    RelativeLayout rlDissatisfied;       // 不满意

    @Bind(R.id.cb_all)
    CheckBox cbAll;                      // 全部
    @Bind(R.id.cb_manyi)
    CheckBox cbManyi;                      // 满意
    @Bind(R.id.cb_no_manyi)
    CheckBox cbNoManyi;                      // 不满意
    @Bind(R.id.view_service_evaluate_all)
    ServiceEvaluateAllView serviceEvaluateAllView;  //全部

    @Bind(R.id.view_service_evaluate_satisfy)
    ServiceEvaluateSatisfyView serviceEvaluateSatisfyView;   //满意

    @Bind(R.id.view_service_evaluate_no_satisfy)
    ServiceEvaluateNoSatisfyView serviceEvaluateNoSatisfyView;  //不满意

    private int filterType = 0;    //查询类型 0全部1满意-1不满意
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicevaluat);
        // Views must be bound before initToolbar and the listener setup below, which use them.
        ButterKnife.bind(this);
        initToolbar();  //初始化工具栏
        rlAll.setOnClickListener(this);
        rlSatisfied.setOnClickListener(this);
        rlDissatisfied.setOnClickListener(this);
        // Starts in the all state: only the all view is shown and given data, matching filterType
        // 0.
        serviceEvaluateAllView.setVisibility(View.VISIBLE);
        serviceEvaluateNoSatisfyView.setVisibility(View.GONE);
        serviceEvaluateSatisfyView.setVisibility(View.GONE);
        serviceEvaluateAllView.setData(ServicEvaluateActivity.this);
    }

    /**
     * 初始化工具栏
     */
    private void initToolbar() {
        // The toolbar's own title is cleared and the heading goes in tvTitle; the toolbar then
        // becomes the support action bar.
        toolbar.setTitle(null);

        tvTitle.setText("服务评价");

        setSupportActionBar(toolbar);
    }

    @Override
    public void onClick(View v) {
        // Each case sets the whole state of all three rows, not just the tapped one, so the rows
        // stay in step whatever the previous selection was. The selected row gets a stroke
        // background and its text the highlight colour (red for dissatisfied, primary otherwise),
        // while the unselected texts turn gray.
        switch (v.getId()) {
            case R.id.rl_all: {
                filterType = 0;
                cbAll.setChecked(true);
                cbAll.setTextColor(getColor2(R.color.primary));
                rlAll.setBackgroundResource(R.drawable.bg_stroke_grren);
                cbManyi.setChecked(false);
                cbManyi.setTextColor(getColor2(R.color.gray));
                rlSatisfied.setBackgroundResource(R.drawable.bg_slide_grren);
                cbNoManyi.setChecked(false);
                cbNoManyi.setTextColor(getColor2(R.color.gray));
                rlDissatisfied.setBackgroundResource(R.drawable.bg_slide_gray);
                serviceEvaluateAllView.setVisibility(View.VISIBLE);
                serviceEvaluateNoSatisfyView.setVisibility(View.GONE);
                serviceEvaluateSatisfyView.setVisibility(View.GONE);

                // setData is called again on every tap of this row, including a tap on the row
                // that is already selected.
                serviceEvaluateAllView.setData(ServicEvaluateActivity.this);

            }
            break;
            case R.id.rl_satisfied: {
                filterType = 1;
                cbAll.setChecked(false);
                cbAll.setTextColor(getColor2(R.color.gray));
                rlAll.setBackgroundResource(R.drawable.bg_slide_grren);
                cbManyi.setChecked(true);
                cbManyi.setTextColor(getColor2(R.color.primary));
                rlSatisfied.setBackgroundResource(R.drawable.bg_stroke_grren);
                cbNoManyi.setChecked(false);
                cbNoManyi.setTextColor(getColor2(R.color.gray));
                rlDissatisfied.setBackgroundResource(R.drawable.bg_slide_gray);
                serviceEvaluateAllView.setVisibility(View.GONE);
                serviceEvaluateNoSatisfyView.setVisibility(View.GONE);
                serviceEvaluateSatisfyView.setVisibility(View.VISIBLE);
                serviceEvaluateSatisfyView.setData(ServicEvaluateActivity.this);
            }
            break;
            case R.id.rl_dissatisfied: {
                // For filterType -1 the selected row uses the gray stroke background rather than
                // the green one.
                filterType = -1;
                cbAll.setChecked(false);
                cbAll.setTextColor(getColor2(R.color.gray));
                rlAll.setBackgroundResource(R.drawable.bg_slide_grren);
                cbManyi.setChecked(false);
                cbManyi.setTextColor(getColor2(R.color.gray));
                rlSatisfied.setBackgroundResource(R.drawable.bg_slide_grren);
                cbNoManyi.setChecked(true);
                cbNoManyi.setTextColor(getColor2(R.color.red));
                rlDissatisfied.setBackgroundResource(R.drawable.bg_stroke_gray);
                serviceEvaluateAllView.setVisibility(View.GONE);
                serviceEvaluateNoSatisfyView.setVisibility(View.VISIBLE);
                serviceEvaluateSatisfyView.setVisibility(View.GONE);
                serviceEvaluateNoSatisfyView.setData(ServicEvaluateActivity.this);
            }
            break;
            // Only the three filter rows are registered with this listener, so any other id
            // changes nothing.
            default:
                break;
        }
    }


    /**
     * Uses Resources.getColor(int), the form without a theme argument, to resolve a colour
     * resource id to its colour value.
     */
    private int getColor2(int color) {
        return getResources().getColor(color);
    }

    /**
     * Resolves a drawable the same way, through Resources.getDrawable(int) without a theme.
     */
    private Drawable getDrawable2(int rs) {
        return getResources().getDrawable(rs);
    }
}
