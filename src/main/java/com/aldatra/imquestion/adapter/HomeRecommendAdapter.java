/*
 * Shows recommendation images from a list of RecommendItem given to the constructor or replaced
 * through setItems, which also refreshes the view. Each row loads its image through the shared
 * ImageLoader singleton, using placeholder and caching options built in the constructor. Icon
 * values that are not full web addresses get a fixed upload base URL as a prefix.
 */
package com.aldatra.imquestion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.item.RecommendItem;

import java.util.List;

public class HomeRecommendAdapter extends BaseAdapter {

    private List<RecommendItem> items;
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions options;
    private ViewHolder holder;

    public HomeRecommendAdapter(Context context, List<RecommendItem> items){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // Only the reference is stored, so later changes the caller makes to this list appear at
        // the next refresh.
        this.items = items;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_recommend)
                .showImageForEmptyUri(R.drawable.ic_recommend)
                .showImageOnFail(R.drawable.ic_recommend)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public void setItems(List<RecommendItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // items can be null because both the constructor and setItems accept null; the count is
        // then 0.
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null){
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.item_home_recommend, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        RecommendItem recommendItem = items.get(i);

        // A null icon is passed on unchanged, so the library shows ic_recommend for an empty URI.
        // Any value that contains an http or https scheme anywhere is used as it stands.
        if (recommendItem.ico == null || recommendItem.ico.contains("http://") || recommendItem.ico.contains("https://")) {
            imageLoader.displayImage(recommendItem.ico, holder.iv_recommend, options);
        } else {
            // A relative name such as "a.png" becomes the upload base followed by "a.png".
            String picurl = "http://cms.app.example/upload/"+ recommendItem.ico;
            imageLoader.displayImage(picurl, holder.iv_recommend,options);
        }
        return view;
    }

    public void destroyItem(android.view.ViewGroup container, int position, Object object) {
    }

    static class ViewHolder {
        @Bind(R.id.iv_recommend)
        ImageView iv_recommend;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
