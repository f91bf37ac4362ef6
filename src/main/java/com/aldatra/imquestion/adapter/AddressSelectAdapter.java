/*
 * Lists address entries for picking, using the address-management row layout but showing only the
 * name, the phone and the city-plus-detail text. getView inflates a row or recycles one through
 * the ViewHolder stored in its tag. It then fills the three text views and hides the checkbox,
 * update and delete controls. No click listeners are attached in this adapter.
 */
package com.aldatra.imquestion.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.model.AddressModel;

import java.util.List;

public class AddressSelectAdapter extends BaseAdapter {

    private List<AddressModel.DataEntity> data;
    private  ViewHolder holder;

    public void setData(List<AddressModel.DataEntity> data) {
        this.data = data;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows before setData is called.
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
        if (convertView == null) {
            // This is the same row layout as on the management screen, and its extra controls are
            // hidden further down.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_mange, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        AddressModel.DataEntity entity = data.get(position);
        holder.tvUserName.setText(entity.getName());
        holder.tvPhone.setText(entity.getPhone());
        String city = entity.getCity();
        holder.tvUserAddress.setText(city + entity.getDetail());
        boolean isDefault = entity.isDefaultX();
        // Visibility is set on every bind, not only at inflation, so the three controls stay
        // hidden whichever path produced convertView.
        holder.cbSetDefault.setVisibility(View.GONE);
        holder.tvDelete.setVisibility(View.GONE);
        holder.tvUpdate.setVisibility(View.GONE);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.tv_phone)
        TextView tvPhone;
        @Bind(R.id.tv_user_address)
        TextView tvUserAddress;
        @Bind(R.id.cb_set_default)
        CheckBox cbSetDefault;
        @Bind(R.id.tv_update)
        TextView tvUpdate;
        @Bind(R.id.tv_delete)
        TextView tvDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
