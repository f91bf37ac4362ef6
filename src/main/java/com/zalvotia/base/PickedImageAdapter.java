/*
 * Draws the picker's image list as tiles, inflating a fresh layout each time, with one extra tile
 * after the last image that shows the add icon and opens the picker. Remote images are loaded by
 * URL and local ones by file path, both through the shared ImageLoader with the default image as
 * placeholder and fallback.
 */
package com.zalvotia.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvotia.utils.R;

/**
 * ImagePickerFragment's images, each with a delete button, then the "add" tile.
 */
class PickedImageAdapter extends BaseAdapter {

    final ImagePickerFragment fragment;
    final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_image).showImageForEmptyUri(R.drawable.default_image)
            .showImageOnFail(R.drawable.default_image).cacheInMemory(true).cacheOnDisk(true).build();

    PickedImageAdapter(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // One more than the image count for the add tile: with three images there are four tiles,
        // and position 3 is the add tile.
        return fragment.images.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < fragment.images.size() ? fragment.images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_multi_image, parent, false);
        ImageView image = (ImageView) view.findViewById(R.id.item_upload_multi_image);
        View delete = view.findViewById(R.id.item_upload_multi_image_delete);
        // The add tile's delete button is hidden, since it has no image to remove.
        if (position == fragment.images.size()) {
            image.setImageResource(fragment.addIconRes);
            image.setOnClickListener(new AddImageClickListener(fragment));
            delete.setVisibility(View.GONE);
        } else {
            String path = fragment.images.get(position);
            ImageLoader.getInstance().displayImage(path.startsWith("http") ? path : "file://" + path, image, displayOptions);
            delete.setOnClickListener(new DeleteImageClickListener(fragment, position));
        }
        return view;
    }
}
