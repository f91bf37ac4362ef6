/*
 * Offers chained view setters around one selected view: selectView looks up an id under the root
 * view, or in the activity when built from one, and stores it as currentView, and later calls act
 * on that view or, for parentClick, its parent. Most setters check the view's type first and
 * silently do nothing on a mismatch or a missing view, while hide, show, setSelected, setVisible
 * and parentClick require a selected view. Setters returning this allow chaining such as
 * selectView(id).setText(s).
 */
package com.zalvotia.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvotia.base.BaseListAdapter;

public class ViewHelper {

    public ViewHelper(View rootView) {
        this.rootView = rootView;
        currentView = rootView;
    }
    public ViewHelper(Activity activity) {
        // This constructor leaves currentView null, so call selectView before any setter.
        this.activity = activity;
    }
    public View rootView;
    public View currentView;
    private Activity activity;

    public ViewHelper selectView(int resId) {

        // An id that is not found sets currentView to null, so the type-checked calls that follow
        // do nothing.
        currentView = findView(resId);
        return this;
    }

    private View findView(int resId) {
        View view = null;
        // The root view takes precedence; the activity is searched only when no root was given.
        if (rootView != null) {
            view = rootView.findViewById(resId);
        } else if (activity != null) {
            view = activity.findViewById(resId);
        }
        return view;
    }

    public ViewHelper setText(CharSequence text) {
        if (currentView instanceof TextView) {
            ((TextView) currentView).setText(text);
        }
        return this;
    }

    public ViewHelper setClickListener(View.OnClickListener clickListener) {
        if (currentView != null) {
            currentView.setOnClickListener(clickListener);
        }
        return this;
    }

    public ViewHelper loadImage(String url) {
        return loadImage(url, -1);
    }

    public ViewHelper loadImage(String url, int defaultResId) {
        // -1 selects the shared default drawable, which loadImage(url) relies on.
        if (defaultResId == -1) {
            defaultResId = R.drawable.default_image;
        }
        // The default image is shown for an empty URL and on a failed load, and results are cached
        // in memory and on disk.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId).cacheInMemory(true)
                .cacheOnDisk(true).build();
        if (currentView instanceof ImageView) {
            ImageView imageView = (ImageView) currentView;
            ImageLoader.getInstance().displayImage(url, imageView, displayImageOptions);
        }
        return this;
    }

    public ViewHelper setRating(float ratingValue) {
        if (currentView instanceof RatingBar) {
            ((RatingBar) currentView).setRating(ratingValue);
        }
        return this;
    }

    public ViewHelper setRadioCheckListener(final RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
        if (currentView instanceof RadioGroup) {
            ((RadioGroup) currentView).setOnCheckedChangeListener(onCheckedChangeListener);
        }
        return this;
    }

    /**
     * Returns false for anything other than a RadioButton, including a null selection.
     */
    public boolean isChecked() {
        if (currentView instanceof RadioButton) {
            return ((RadioButton) currentView).isChecked();
        }
        return false;
    }

    public void setChecked(boolean isChecked) {

        if (currentView instanceof RadioButton) {
            ((RadioButton) currentView).setChecked(isChecked);
        }
    }

    public void setCheckBoxChecked(boolean checked) {
        if (currentView instanceof CheckBox) {
            ((CheckBox) currentView).setChecked(checked);
        }
    }

    /**
     * GONE removes the view from layout, unlike setVisible(false), which uses INVISIBLE and keeps
     * its space.
     */
    public void hide() {
        currentView.setVisibility(View.GONE);
    }

    public void show() {
        currentView.setVisibility(View.VISIBLE);
    }

    public void addChildView(int resId) {
        if (currentView instanceof ViewGroup) {
            ViewGroup parentVewGroup = (ViewGroup) currentView;
            LayoutInflater layoutInflater = LayoutInflater.from(currentView.getContext());
            // Inflating with the parent but attachToRoot false applies the parent's layout
            // parameters; the child is then added explicitly.
            View childView = layoutInflater.inflate(resId, parentVewGroup, false);
            parentVewGroup.addView(childView);
        }
    }

    public void setImageResource(int resId) {
        if (currentView instanceof ImageView) {
            ImageView imageView = (ImageView) currentView;
            imageView.setImageResource(resId);
        }
    }

    public void parentClick(View.OnClickListener listener) {
        // The listener goes on the selected view's parent, which is cast to View.
        View parentView = (View) currentView.getParent();
        parentView.setOnClickListener(listener);
    }

    public void cbCheckedChange(CompoundButton.OnCheckedChangeListener listener) {
        // Only a CheckBox gets the listener, not other compound buttons such as RadioButton.
        if (currentView instanceof CheckBox) {
            ((CheckBox) currentView).setOnCheckedChangeListener(listener);
        }
    }

    public void setTextColor(int textColor) {
        if (currentView instanceof TextView) {
            ((TextView) currentView).setTextColor(textColor);
        }
    }

    public void setAdapter(final BaseListAdapter<?> adapter, final AdapterView.OnItemClickListener itemClickListener) {
        if (currentView instanceof ListView) {
            ListView listView = (ListView) currentView;
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
        }
    }

    public void setSelected(boolean selected) {

        currentView.setSelected(selected);

    }

    /**
     * false hides the view but keeps its layout space; true shows it.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            currentView.setVisibility(View.VISIBLE);
        } else {
            currentView.setVisibility(View.INVISIBLE);
        }
    }

    public ViewHelper setDrawableLeft(Drawable drawable) {
        if (currentView instanceof TextView) {
            TextView txt = (TextView) currentView;
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt.setCompoundDrawables(drawable, null, null, null);
            // Leaves a 20-pixel gap between the drawable and the text.
            txt.setCompoundDrawablePadding(20);
        }
        return this;
    }

}
