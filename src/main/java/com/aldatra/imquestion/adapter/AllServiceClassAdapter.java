/*
 * Lists service sub-categories, each row with an icon, a name and a CustomGroup holding the
 * entry's keys. getView inflates or reuses a row, sets the holder field and fills the name and
 * icon. bindKeys then passes the entry's key list, with layoutMode, to one of the row's two
 * CustomGroup views. indexMode, fixed at construction, picks the dragExpandIndex group when true
 * and the dragExpand group otherwise.
 */
package com.aldatra.imquestion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.model.AllServiceClassModel;
import com.aldatra.imquestion.view.dragexpandgrid.view.CustomGroup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AllServiceClassAdapter extends BaseAdapter {
    private ViewHolder holder;

    private Context context;

    private List<AllServiceClassModel.DataEntity.SubCatesEntity> subCates;
    private List<AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity> keys;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Final, so a given adapter always fills the same group in each of its rows.
     */
    private final boolean indexMode;
    private int layoutMode;
    protected DisplayImageOptions displayOptions;

    public AllServiceClassAdapter(boolean indexMode,int mode) {
        this.indexMode = indexMode;
        this.layoutMode = mode;
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.user)
                .showImageForEmptyUri(R.drawable.user)
                .showImageOnFail(R.drawable.user)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }


    public void setSubCates(List<AllServiceClassModel.DataEntity.SubCatesEntity> subCates) {
        this.subCates = subCates;
        // Rebinds the visible rows with the new list; a null list shows no rows.
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return subCates == null ? 0 : subCates.size();
    }

    @Override
    public Object getItem(int position) {
        return subCates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Taken from the parent at inflation and used for the LayoutInflater.
            context = parent.getContext();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_all_service_class, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        if (subCates != null) {
            String name = subCates.get(position).getName();
            holder.tvClassName.setText(name);
            // Uses the same fixed upload base, and the user drawable stands in while loading, for
            // an empty URI and on failure.
            imageLoader.displayImage("http://cms.example/upload/" + subCates.get(position).getIco(), holder.civClassIcon, displayOptions);
        }
        // Must follow the holder assignment above, since bindKeys writes into the holder field
        // rather than a passed-in holder.
        bindKeys(position);
        return convertView;
    }


    private void bindKeys(int position) {
        if (subCates != null) {
            // The list is handed to the group as it is, with no truncation or marker entry.
            keys = subCates.get(position).getKeys();
            if(indexMode){
                holder.dragExpandIndex.setKeys(keys,layoutMode);
            } else {
                holder.dragExpand.setKeys(keys,layoutMode);
            }
        }
    }


    static class ViewHolder {
        @Bind(R.id.civ_class_icon)
        CircleImageView civClassIcon;
        @Bind(R.id.tv_class_name)
        TextView tvClassName;
        @Bind(R.id.dragExpand_index)
        CustomGroup dragExpandIndex;
        @Bind(R.id.dragExpand)
        CustomGroup dragExpand;

        /**
         * Holds only the bound views, and creates no adapter of its own.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
