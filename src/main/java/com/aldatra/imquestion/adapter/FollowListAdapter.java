/*
 * Supplies rows for a list of followed users from FollowModel.DataEntity entries appended through
 * addEntities and removed by clear. getView inflates item_follow_list only when no recycled view
 * is offered, keeps the row's ViewHolder in the view's tag for reuse, and writes each entity's
 * name into the row.
 */
package com.aldatra.imquestion.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.model.FollowModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FollowListAdapter extends BaseAdapter {
    private List<FollowModel.DataEntity> entities = new ArrayList<>();
    private ViewHolder holder;

    /**
     * Adds to the end without triggering a refresh, so callers call notifyDataSetChanged
     * afterwards.
     */
    public void addEntities(List<FollowModel.DataEntity> entities) {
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
        // A null view means the list has no row to recycle. Inflating with attachToRoot false
        // applies the parent's layout params but leaves attaching the row to the list.
        if(view == null){
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.item_follow_list, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        FollowModel.DataEntity entity = entities.get(i);
        holder.tvUserName.setText(entity.getName());
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.civ_user_icon)
        CircleImageView civUserIcon;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.tv_user_location)
        TextView tvUserLocation;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
