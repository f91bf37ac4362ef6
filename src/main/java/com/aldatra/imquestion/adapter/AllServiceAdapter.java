/*
 * Lists service sub-categories, one row per entry, each with an icon loaded through the shared
 * image loader, the entry's name, and a grid of its keys. getView inflates or recycles the row and
 * stores the row's holder in the holder field. bindKeys then reads that field and hands the row's
 * own KeyGridAdapter a set of key lists. Entries with more than 12 keys are passed either in full
 * or cut to 11 keys plus a marker, chosen by the entry's isShow flag, which setItemShow changes
 * for the next bind.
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
import com.aldatra.imquestion.view.NoScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AllServiceAdapter extends BaseAdapter {
    /**
     * Holds the holder of the row being bound. getView sets it before calling bindKeys, which
     * reads it instead of taking a parameter, so bindKeys is valid only right after that
     * assignment.
     */
    private ViewHolder holder;

    /**
     * Captured from the parent when a row is first inflated, and passed to each new holder's
     * KeyGridAdapter.
     */
    private Context context;

    private List<AllServiceClassModel.DataEntity.SubCatesEntity> subCates;
    /**
     * Scratch reference to the current entry's keys, overwritten on each bindKeys call.
     */
    private List<AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity> keys;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private final boolean indexMode;
    /**
     * Chooses the branch in bindKeys and is passed on to KeyGridAdapter.setSubKeys with every set
     * of lists.
     */
    private int layoutMode;
    /**
     * Shows the user drawable while loading, for an empty URI and on failure, and caches icons
     * both in memory and on disk.
     */
    protected DisplayImageOptions displayOptions;

    public AllServiceAdapter(boolean indexMode, int mode) {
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
        // notifyDataSetChanged makes the list query getCount again and rebind the visible rows
        // with the new entries.
        notifyDataSetChanged();
    }

    public void setItemShow(int position,boolean isShow){
        // Uses the sub-category list as the bound.
        if(subCates != null && position < subCates.size()){
            // The flag lives on the entry, not on a row, so it survives row recycling. It is read
            // the next time bindKeys runs for this position.
            subCates.get(position).isShow = isShow;
        }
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
            // The context is read only when inflating, because a recycled row already carries a
            // holder whose grid adapter received it.
            context = parent.getContext();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_all_service, parent, false);
            holder = new ViewHolder(convertView,context);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        if (subCates != null) {
            String name = subCates.get(position).getName();
            holder.tvClassName.setText(name);
            // The icon URL is a fixed upload base plus the entry's ico value, and displayOptions
            // covers a missing or failed image.
            imageLoader.displayImage("http://cms.example/upload/" + subCates.get(position).getIco(), holder.civClassIcon, displayOptions);
        }
        // Runs after the holder field is set above, since bindKeys binds into that holder's grid.
        bindKeys(position);
        return convertView;
    }


    /**
     * Fills the row's key grid. getKeys must return a non-null list. With zero keys the grid is
     * given empty lists, so a recycled grid does not keep its earlier keys.
     */
    private void bindKeys(int position) {
        if (subCates != null) {
            keys = subCates.get(position).getKeys();
                if (keys.size() > 0) {
                    if (layoutMode == 1) {
                        List<AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity> subKeys = new ArrayList<>();
                        // Example: 15 keys give a subKeysUp of 12 entries (keys 0 to 10, then the
                        // marker) and a subKeys of 16 entries with the marker at index 11, just
                        // before original key 11. With exactly 12 keys the else branch passes all
                        // 12 unchanged.
                        if(keys.size() > 12){
                            List<AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity> subKeysUp
                                    = new ArrayList<>();
                            AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity entity
                                    = new AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity();
                            // This new entity, whose only set field is a location of "^", marks
                            // the cut point in both lists.
                            entity.location = "^";
                            for(int i = 0;i<11;i++){
                                subKeysUp.add(keys.get(i));
                            }
                            subKeysUp.add(entity);

                            // subKeys is a new list, so inserting the marker leaves the entry's
                            // own key list unchanged.
                            subKeys.addAll(keys);
                            subKeys.add(11,entity);
                            // When isShow is true the full list with the marker is the first
                            // argument; otherwise the truncated list comes first. The other two
                            // arguments are the same in both cases.
                            if(subCates.get(position).isShow){
                                holder.keyAdapter.setSubKeys(subKeys, subKeysUp, subKeys, position,this,layoutMode);

                            }else{
                                holder.keyAdapter.setSubKeys(subKeysUp, subKeysUp, subKeys, position,this,layoutMode);
                            }
                        }else{
                            subKeys.addAll(keys);
                            holder.keyAdapter.setSubKeys(subKeys, subKeys, subKeys, position,this,layoutMode);
                        }

                    } else {
                        List<AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity> subKeys = new ArrayList<>();
                        if(keys.size() > 12){
                            List<AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity> subKeysUp = new ArrayList<>();
                            AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity entity
                                    = new AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity();
                            entity.location = "^";
                            for(int i = 0;i<11;i++){
                                subKeysUp.add(keys.get(i));
                            }
                            subKeysUp.add(entity);

                            subKeys.addAll(keys);
                            subKeys.add(11,entity);
                            if(subCates.get(position).isShow){
                                holder.keyAdapter.setSubKeys(subKeys, subKeysUp, subKeys, position,this,layoutMode);

                            }else{
                                holder.keyAdapter.setSubKeys(subKeysUp, subKeysUp, subKeys, position,this,layoutMode);
                            }

                        }else{
                            subKeys.addAll(keys);
                            holder.keyAdapter.setSubKeys(subKeys, subKeys, subKeys, position,this,layoutMode);
                        }

                    }
                } else {
                    List<AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity> noKeys = new ArrayList<>();
                    holder.keyAdapter.setSubKeys(noKeys, noKeys, noKeys, position,this,layoutMode);
                }

        }
    }


    static class ViewHolder {
        @Bind(R.id.civ_class_icon)
        CircleImageView civClassIcon;
        @Bind(R.id.tv_class_name)
        TextView tvClassName;
        @Bind(R.id.gridview)
        NoScrollGridView gridView;

        /**
         * Created once per inflated row and kept with it, so a recycled row reuses its grid
         * adapter, and bindKeys must replace the adapter's lists on every bind.
         */
        KeyGridAdapter keyAdapter;

        ViewHolder(View view,Context context) {
            ButterKnife.bind(this, view);
            // The grid field is only filled by the ButterKnife call above, so setAdapter has to
            // come after it.
            keyAdapter = new KeyGridAdapter(context);
            gridView.setAdapter(keyAdapter);
        }
    }
}
