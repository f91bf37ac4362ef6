package com.zalvotia.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

/**
 * Full-screen viewer: pages through the URLs of the extra "images", starting at the extra
 * "position". A tap on an image closes it.
 */
public class LookBigImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(0xff000000);
        pager.setAdapter(new BigImagePagerAdapter(this, getIntent().getStringArrayExtra("images")));
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        setContentView(pager);
    }
}
