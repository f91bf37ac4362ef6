/*
 * Shows a list of string labels in which each row shows either its text or a down-arrow icon. In
 * non-expandable mode, positions 0 and 15 show the arrow in place of their label; in expandable
 * mode every position shows its text. setLabels replaces the labels and appendLabels extends them.
 * Each row's text view gets a LabelClickListener built from this adapter and the row's position.
 */
package com.aldatra.imquestion.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aldatra.imquestion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * ClassName: LabelAdapter
 * Description:显示标签的适配器
 */
public class LabelAdapter extends BaseAdapter {

    private List<String> labels = new ArrayList<String>();
    private ViewHolder holder;
    private boolean expandable = true;
    /**
     * Stays null when the one-argument constructor is used.
     */
    LabelListener listener = null;

    public LabelAdapter(boolean expandable) {
        this.expandable = expandable;
    }

    public LabelAdapter(boolean expandable, LabelListener listener) {
        this.expandable = expandable;
        this.listener = listener;
    }

    /**
     * Replaces the contents in place, so the labels field never becomes null. Unlike appendLabels,
     * it does not call notifyDataSetChanged.
     */
    public void setLabels(List<String> labels) {
        this.labels.clear();
        this.labels.addAll(labels);
    }

    public void appendLabels(List<String> labels) {
        this.labels.addAll(labels);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return labels == null ? 0 : labels.size();
    }

    @Override
    public Object getItem(int i) {
        return labels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.item_class_lab, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (labels != null) {
            if (!expandable) {
                // Every branch sets the visibility of both the icon and the text view, because a
                // recycled row may hold the opposite state from its previous position. The icon's
                // tag records which drawable it shows.
                if (position == 0) {
                    holder.tvLabel.setVisibility(View.GONE);
                    holder.ivIcon.setVisibility(View.VISIBLE);
                    holder.ivIcon.setImageResource(R.drawable.ic_down_arrow);
                    holder.ivIcon.setTag(R.drawable.ic_down_arrow);
                } else if (position == 15) {
                    holder.tvLabel.setVisibility(View.GONE);
                    holder.ivIcon.setVisibility(View.VISIBLE);
                    holder.ivIcon.setImageResource(R.drawable.ic_down_arrow);
                    holder.ivIcon.setTag(R.drawable.ic_down_arrow);
                } else {
                    holder.ivIcon.setVisibility(View.GONE);
                    holder.tvLabel.setVisibility(View.VISIBLE);
                    holder.tvLabel.setText(labels.get(position));
                }
            } else {
                holder.ivIcon.setVisibility(View.GONE);
                holder.tvLabel.setVisibility(View.VISIBLE);
                holder.tvLabel.setText(labels.get(position));
            }
        }

        // Each bind creates a new listener, so a recycled text view reports the position it now
        // shows.
        holder.tvLabel.setOnClickListener(new LabelClickListener(this, position));
        return view;
    }

    public interface LabelListener {
        public void onSelect(int position);
        public void onDeselect(int position);
    }

    static class ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_label)
        TextView tvLabel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
