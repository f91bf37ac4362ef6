/*
 * Home page header that inflates view_home_head into itself and binds its click handlers with
 * ButterKnife. The search icon opens SearchActivity. Each of the four service blocks opens
 * AllServiceActivity with its own fixed categoryId extra. All five handlers start their activity
 * from the stored context.
 */
package com.aldatra.imquestion.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.activity.AllServiceActivity;
import com.aldatra.imquestion.activity.SearchActivity;

public class HeadHomeView extends LinearLayout {

    /**
     * Kept for the click handlers, which start activities from it.
     */
    private Context context;

    /**
     * The constructor used from layouts (home_fragment).
     */
    public HeadHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Sets context and inflates view_home_head. The click handlers start activities from that
     * context.
     */
    public HeadHomeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Calls only the superclass constructor.
     */
    public HeadHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
        // Inflation comes before ButterKnife.bind, so the ids it looks up already exist as
        // children of this view.
        LayoutInflater.from(context).inflate(R.layout.view_home_head, this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_search_clear)
    public void search() {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.ll_service_one)
    public void serviceOne() {
        Intent intent = new Intent(context, AllServiceActivity.class);
        // AllServiceActivity receives this value as the "categoryId" int extra; the other service
        // handlers differ only in the value.
        intent.putExtra("categoryId", 516);
        context.startActivity(intent);
    }

    @OnClick(R.id.ll_service_two)
    public void serviceTwo() {
        Intent intent = new Intent(context, AllServiceActivity.class);
        intent.putExtra("categoryId", 51);
        context.startActivity(intent);
    }

    @OnClick(R.id.ll_service_three)
    public void serviceThree() {
        Intent intent = new Intent(context, AllServiceActivity.class);
        intent.putExtra("categoryId", 517);
        context.startActivity(intent);
    }

    @OnClick(R.id.ll_service_four)
    public void serviceFour() {
        Intent intent = new Intent(context, AllServiceActivity.class);
        intent.putExtra("categoryId", 661);
        context.startActivity(intent);
    }
}
