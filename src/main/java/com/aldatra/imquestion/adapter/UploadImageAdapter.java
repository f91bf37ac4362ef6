/*
 * Displays an array of uploaded image names as a grid of thumbnails. Each name gets the upload
 * host prefix before loading, and a default image appears while loading, for an empty URI and on
 * failure. Each cell's delete button is hidden, so the grid is view-only. Tapping a thumbnail
 * opens a preview through ImagePreviewClickListener, which calls getFullUrls to build the same
 * prefixed URLs.
 */
package com.aldatra.imquestion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldatra.imquestion.R;

public class UploadImageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Package-visible so ImagePreviewClickListener can start the preview activity.
     */
    Context context;
    /**
     * Bare names relative to the upload host; null means no cells.
     */
    private String[] urls;
    private ImageViewHolder holder;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions displayOptions;

    public UploadImageAdapter(Context context, String[] urls) {

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.urls = urls;
        // Built once and shared by all thumbnails; caching lets recycled cells show an image
        // without downloading it again.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_image).showImageForEmptyUri(R.drawable.default_image).showImageOnFail(R.drawable.default_image).cacheInMemory(true).cacheOnDisk(true).build();

    }


    /**
     * Replaces the whole array and redraws the grid.
     */
    public void setUrls(String[] subImImages) {
        this.urls = subImImages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.length;
    }

    @Override
    public Object getItem(int position) {
        return urls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new cell inflates the layout and caches its image and delete button in a holder stored
        // as the tag.
        if (convertView == null) {
            holder = new ImageViewHolder();
            convertView = inflater.inflate(R.layout.item_upload_multi_image, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_upload_multi_image);
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.item_upload_multi_image_delete);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        // Hidden on every bind, so no cell shows a delete control, recycled ones included.
        holder.deleteButton.setVisibility(View.GONE);

        imageLoader.displayImage("http://cms.imagehost.example/upload/" + urls[position], holder.imageView, displayOptions);

        // A new listener is made on each bind so that a recycled cell opens the preview at its
        // current index.
        holder.imageView.setOnClickListener(new ImagePreviewClickListener(this, position));

        return convertView;
    }

    /**
     * Empty hook; nothing is released here.
     */
    public void recycleItem(ViewGroup parent, int position, Object item) {

    }

    public String[] getFullUrls() {
        // Sized by getCount, so a null array gives an empty result instead of failing. For
        // example, {"a.jpg","b.jpg"} gives two entries, each made of the upload host path followed
        // by the name.
        String[] fullUrls = new String[getCount()];

        for (int i = 0; i < fullUrls.length; i++) {
            fullUrls[i] = "http://cms.imagehost.example/upload/" + urls[i];
        }
        return fullUrls;
    }

    /**
     * Child views of one thumbnail cell, cached as the cell's tag.
     */
    class ImageViewHolder {
        public ImageView imageView;
        public ImageButton deleteButton;
    }
}
