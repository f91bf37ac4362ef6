/*
 * Backs a grid of sub-category keywords. setSubKeys supplies the shown list, the collapsed and
 * expanded lists, the index reported on expansion, the callback and the select mode. getView draws
 * each entry as a "+" icon cell, a "^" arrow cell or a keyword text cell. SubKeyClickListener and
 * ExpandClickListener handle the taps; they read and replace this adapter's package-visible fields
 * directly and call notifyDataSetChanged.
 */
package com.aldatra.imquestion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.model.AllServiceClassModel;

import java.util.List;

public class KeyGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The list now drawn. ExpandClickListener swaps it between collapsedKeys and expandedKeys, and
     * a size above 12 marks the expanded state for both the listener and getView.
     */
    List<AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity> subKeys;
    List<AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity> collapsedKeys;
    List<AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity> expandedKeys;
    /**
     * Receives setItemShow when the grid expands or collapses; when it is null the listeners skip
     * that report.
     */
    AllServiceAdapter expandCallback;
    /**
     * Passed back unchanged as the first argument of setItemShow, so the callback can tell which
     * grid changed.
     */
    int expandPosition;
    /**
     * With 0, a keyword tap toggles isSelect on its entry; the value stays -1 until setSubKeys is
     * called.
     */
    int selectMode = -1;
    /**
     * Holder of the row bound most recently; getView reassigns it on each call.
     */
    SubKeyViewHolder holder;

    public KeyGridAdapter(Context context) {

        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Replaces all grid state in one call and redraws. The collapsed and expanded lists set here
     * are what the last-row toggle swaps in later.
     */
    public void setSubKeys(List<AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity> subKeys, List<AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity> collapsedKeys, List<AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity> expandedKeys, int expandPosition, AllServiceAdapter expandCallback, int selectMode) {
        this.subKeys = subKeys;
        this.collapsedKeys = collapsedKeys;
        this.expandedKeys = expandedKeys;
        this.expandPosition = expandPosition;
        this.selectMode = selectMode;
        this.expandCallback = expandCallback;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list before setSubKeys gives an empty grid, so getView is not asked for rows.
        return subKeys == null ? 0 : subKeys.size();
    }

    @Override
    public Object getItem(int position) {
        return subKeys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row inflates the layout and caches its child views in a holder stored as the tag.
        // A recycled row reads that holder back, so findViewById runs only once per row.
        if (convertView == null) {
            holder = new SubKeyViewHolder();
            convertView = inflater.inflate(R.layout.item_gridview_child_layoutview, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.gridview_child_name_tv);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_gridview);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_gridview_arrow);
            holder.upView = (ImageView) convertView.findViewById(R.id.iv_gridview_up);
            holder.imageContainer = (LinearLayout) convertView.findViewById(R.id.ll_imageview);
            holder.allContainer = (LinearLayout) convertView.findViewById(R.id.ll_all);
            convertView.setTag(holder);
        } else {
            holder = (SubKeyViewHolder) convertView.getTag();
        }

        final AllServiceClassModel.DataEntity.SubCatesEntity.SubKeysEntity key = subKeys.get(position);
        // A null entry leaves the recycled row as it was and attaches no listeners.
        if (key != null) {

            // "+" entries show only the add icon inside the image container, with the text hidden.
            if (key.location != null && key.location.equals("+")) {
                holder.imageContainer.setVisibility(View.VISIBLE);
                holder.nameView.setVisibility(View.GONE);
                holder.iconView.setVisibility(View.VISIBLE);
                holder.arrowView.setVisibility(View.GONE);
                holder.upView.setVisibility(View.GONE);
            } else if (key.location != null && key.location.equals("^")) {
                holder.imageContainer.setVisibility(View.VISIBLE);
                holder.nameView.setVisibility(View.GONE);
                holder.iconView.setVisibility(View.GONE);
                if (subKeys.size() > 12) {
                    holder.upView.setVisibility(View.VISIBLE);
                    holder.arrowView.setVisibility(View.GONE);
                } else {
                    holder.upView.setVisibility(View.GONE);
                    holder.arrowView.setVisibility(View.VISIBLE);
                }
            } else {
                // Plain keywords hide the image container, which also hides the icons in it. The
                // text is highlighted with the primary color when isSelect is set and white
                // otherwise, so a recycled row never keeps an old highlight.
                holder.imageContainer.setVisibility(View.GONE);
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(key.getKey_word());
                if (subKeys.get(position).isSelect) {
                    holder.nameView.setBackgroundColor(context.getResources().getColor(R.color.primary));
                } else {
                    holder.nameView.setBackgroundColor(context.getResources().getColor(R.color.white));
                }

            }

            // New listeners are made on each bind so that they capture this row's current position
            // and entry instead of a recycled row's old ones.
            holder.nameView.setOnClickListener(new SubKeyClickListener(this, position, key));

            holder.imageContainer.setOnClickListener(new ExpandClickListener(this, position));
        }


        return convertView;
    }

    /**
     * Empty hook; nothing is released here.
     */
    public void recycleItem(ViewGroup parent, int position, Object item) {

    }

    /**
     * Child views of one grid cell, cached as the row's tag.
     */
    class SubKeyViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public ImageView arrowView;
        public ImageView upView;
        public LinearLayout imageContainer;
        public LinearLayout allContainer;
    }
}
