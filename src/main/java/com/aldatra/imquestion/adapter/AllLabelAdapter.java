/*
 * Shows a list of label strings, one row per string. Each row keeps a holder in its tag, so
 * recycled rows skip the view lookups. Only the text is set. The icon view is bound but left as
 * the layout defines it.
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

import java.util.List;

public class AllLabelAdapter extends BaseAdapter {

    private List<String> labels;

    private ViewHolder holder;

    /**
     * Does not notify observers, so the caller refreshes the list after replacing the labels.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels == null ? 0 : labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_lab, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        // getCount reports zero while labels is null, so an AdapterView does not normally reach
        // this line with a null list. The check still keeps getView from throwing if it is called
        // directly.
        if(labels != null)
            holder.tvLabel.setText(labels.get(position));
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.tv_label)
        TextView tvLabel;
        @Bind(R.id.iv_icon)
        ImageView ivIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
