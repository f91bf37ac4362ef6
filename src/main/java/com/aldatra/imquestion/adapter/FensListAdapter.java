/*
 * Backs a list of user rows with FensModel.DataEntity entries kept in an internal list that
 * callers fill with addEntities and empty with clear. getView reuses recycled row views through a
 * ViewHolder stored as the view's tag. It then sets the name, loads the avatar asynchronously with
 * Universal Image Loader, and shows the add icon only for users not yet followed.
 */
package com.aldatra.imquestion.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.model.FensModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FensListAdapter extends BaseAdapter {
    private List<FensModel.DataEntity> entities = new ArrayList<>();
    /**
     * Scratch reference that every getView call overwrites; it carries no state from one row to
     * the next.
     */
    private ViewHolder holder;
    /**
     * The user drawable shows while loading, for a null or empty URL and on failure. Loading
     * starts after a one-second delay, nothing is cached in memory or on disk, and images are
     * downsampled by powers of two into ARGB_8888 bitmaps.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.user)
            .showImageForEmptyUri(R.drawable.user)
            .showImageOnFail(R.drawable.user)
            .resetViewBeforeLoading(false)
            .delayBeforeLoading(1000).cacheInMemory(false)
            .cacheOnDisk(false)
            .considerExifParams(false)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    /**
     * Appends without refreshing the list, so callers call notifyDataSetChanged afterwards; a null
     * argument throws NullPointerException.
     */
    public void addEntities(List<FensModel.DataEntity> entities) {
        this.entities.addAll(entities);
    }

    public void clear(){
        this.entities.clear();
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int i) {
        return entities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null){
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.item_fens_list, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        FensModel.DataEntity entity = entities.get(i);
        holder.tvUserName.setText(entity.getName());
        ImageLoader.getInstance().displayImage(entity.getAvatar(), holder.civUserIcon, displayOptions);
        // A followed user's add icon is GONE and takes no space; the else branch is needed because
        // a recycled row keeps the visibility set for its previous user.
        if(entity.isIs_following()){
            holder.iv_add.setVisibility(View.GONE);
        }else{
            holder.iv_add.setVisibility(View.VISIBLE);
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.civ_user_icon)
        CircleImageView civUserIcon;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.tv_user_location)
        TextView tvUserLocation;
        @Bind(R.id.iv_add)
        ImageView iv_add;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
