/*
 * Builds a swipeable intro. It inflates a layout holding a ViewPager and a button, then fills the
 * pager with one full-size image page per entry in imageResIds. Page-change and button listeners
 * are built with a reference to this view. updateButtonVisibility is package-visible so the
 * page-change listener can show the button only on the last page. Every constructor runs init, so
 * creation from code or XML gives the same result.
 */
package com.aldatra.imquestion.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.GuideViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideView extends RelativeLayout
{

    private ViewPager viewPager;
    private TextView guideButton;
    private List<View> pages;
    /**
     * Page images in display order. Their count sets both the number of pages and which position
     * counts as the last one.
     */
    private int[] imageResIds = new int[] { R.drawable.icon_star_one,
            R.drawable.icon_star_two, R.drawable.icon_star_three };
    Context context;

    public GuideView(Context context)
    {
        super(context);
        this.context = context;
        init();
    }

    public GuideView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        init();
    }

    public GuideView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.view_guide, this);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        guideButton = (TextView) findViewById(R.id.rl_guide_button);
        viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
        guideButton.setOnClickListener(new GuideButtonClickListener(this));
        // Pages are built only after the pager is found, because initPages sets its adapter.
        initPages();
    }

    private void initPages()
    {
        pages = new ArrayList<View>();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < imageResIds.length; i++)
        {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(layoutParams);
            // FIT_XY stretches each image to fill the page and ignores its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(imageResIds[i]);
            pages.add(imageView);
        }
        viewPager.setAdapter(new GuideViewAdapter(pages));

    }
    final void updateButtonVisibility(int position) {
        // With three images, position 2 shows the button. Positions 0 and 1 remove it from layout
        // with GONE.
        if (position == imageResIds.length - 1)
        {
            guideButton.setVisibility(View.VISIBLE);
        } else
        {
            guideButton.setVisibility(View.GONE);
        }

    }
}
