/*
 * Builds each page on demand as an ImageView that fits the whole image and closes the viewer when
 * tapped. It loads the URL through the shared ImageLoader and removes the view when the pager
 * discards the page.
 */
package com.zalvotia.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvotia.utils.R;

/**
 * One full-size image per page of LookBigImage.
 */
class BigImagePagerAdapter extends PagerAdapter {

    final LookBigImage activity;
    final String[] images;
    /**
     * No loading placeholder is set, so a page stays blank until its image arrives. Empty or
     * failed URLs show the default image.
     */
    final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.default_image).showImageOnFail(R.drawable.default_image)
            .cacheInMemory(true).cacheOnDisk(true).build();

    BigImagePagerAdapter(LookBigImage activity, String[] images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A missing "images" extra arrives as null, which counts as zero pages.
        return images == null ? 0 : images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page object, so identity is the test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new CloseClickListener(activity));
        ImageLoader.getInstance().displayImage(images[position], imageView, displayOptions);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
