/*
 * Adapts a list of evaluation entries to an AdapterView, one row each, with the same row layout
 * and binding steps as the other evaluation adapters. Data arrives through the constructor or
 * through setData, which requests a redraw. getView inflates a row view only when none is
 * recycled, stores the bound ViewHolder as its tag and reuses it later. Each call rewrites the
 * content, time, star rating, writer name and avatar, and the avatar is loaded with the display
 * options built in the constructor.
 */
package com.aldatra.imquestion.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.model.ServiceEvaluateModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ServiceEvaluateSatisfyAdapter extends BaseAdapter {

    /**
     * The rows' source list; the constructor replaces this empty default with its argument, which
     * may be null.
     */
    private List<ServiceEvaluateModel.DataEntity> data = new ArrayList<>();
    /**
     * Reassigned in getView to the holder of the row being filled, so it carries no state between
     * calls.
     */
    private ViewHolder viewHolder;

    private DisplayImageOptions displayOptions;

    public ServiceEvaluateSatisfyAdapter(List<ServiceEvaluateModel.DataEntity> data) {
        this.data = data;
        // Displays ic_unknown while loading, for an empty URI and when loading fails, and caches
        // images in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_unknown)
                .showImageForEmptyUri(R.drawable.ic_unknown)
                .showImageOnFail(R.drawable.ic_unknown)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public void setData(List<ServiceEvaluateModel.DataEntity> data) {
        this.data = data;
        // Tells the attached view to reread its rows from the new list.
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list yields zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view carries its holder as tag, so the row is inflated and bound only once.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_servic_evaluate, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ServiceEvaluateModel.DataEntity model = data.get(position);
        viewHolder.tvEvaluateContent.setText(model.getDetail());
        viewHolder.tvTime.setText(model.getCreate_time());
        // The rating is parsed from the star string, e.g. "2" gives 2.0 and "4.5" gives 4.5; null
        // throws NullPointerException and non-numeric text throws NumberFormatException.
        viewHolder.rbStar.setRating(Float.parseFloat(model.getStar()));
        if (model.getWriter() != null) {
            viewHolder.tvName.setText(model.getWriter().getName());
            String imagePath = model.getWriter().getAvatar();
            if(imagePath==null||imagePath.contains("http://")||imagePath.contains("https://")) {
                ImageLoader.getInstance().displayImage(imagePath, viewHolder.civUserIcon, displayOptions);
            }else {
                // relative avatar paths are served from the upload directory
                ImageLoader.getInstance().displayImage("http://cms.example/upload/" + imagePath, viewHolder.civUserIcon, displayOptions);
            }
        } else {
            viewHolder.tvName.setText("");
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ic_evaluate_default_avatar, viewHolder.civUserIcon, displayOptions);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.rb_star)
        RatingBar rbStar;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.civ_user_icon)
        CircleImageView civUserIcon;
        @Bind(R.id.tv_evaluate_content)
        TextView tvEvaluateContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
