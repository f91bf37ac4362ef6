/*
 * Feeds a list of address entries to an AdapterView, one row per entry. Each row shows the name,
 * the phone, the city joined to the detail, and a default-address checkbox. getView inflates a row
 * only when no recycled view is given; otherwise it reuses the ViewHolder kept in the view's tag.
 * It then rebinds every widget and gives the checkbox, delete and update views fresh listeners
 * that carry this adapter, the parent and the row position.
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

public class AddressManageAdapter extends BaseAdapter {

    private List<AddressModel.DataEntity> data;
    /**
     * Reassigned on each getView call to the holder of the row being bound, so it carries no state
     * from one call to the next.
     */
    ViewHolder holder;

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the caller triggers the
     * refresh. Until this is called the list is null and getCount reports zero rows.
     */
    public void setData(List<AddressModel.DataEntity> data) {
        this.data = data;
    }


    @Override
    public int getCount() {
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
            // Passing false for attachToRoot lets the parent's layout params apply, while the
            // AdapterView adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_mange, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        AddressModel.DataEntity entity = data.get(position);
        holder.tvUserName.setText(entity.getName());
        holder.tvPhone.setText(entity.getPhone());
        String city = entity.getCity();
        // City and detail are joined without a separator, and by Java string concatenation a null
        // city prints as "null".
        holder.tvUserAddress.setText(city + entity.getDetail());
        boolean isDefault = entity.isDefaultX();
        // Both branches set the text, the checked state and the button drawable, so a recycled row
        // that showed the default mark is fully reset for a non-default entry.
        if (isDefault) {
            holder.cbSetDefault.setText("默认地址");
            holder.cbSetDefault.setChecked(true);
            holder.cbSetDefault.setButtonDrawable(R.drawable.pitch_on);
        } else {
            holder.cbSetDefault.setChecked(false);
            holder.cbSetDefault.setText("设为默认");
            holder.cbSetDefault.setButtonDrawable(R.drawable.loop);
        }
        // The listeners are replaced on every bind, so a recycled row acts on its current position
        // and not on the one it was created for.
        holder.cbSetDefault.setOnClickListener(new SetDefaultAddressListener(this,parent,position));
        holder.tvDelete.setOnClickListener(new DeleteAddressListener(this,parent,position));
        holder.tvUpdate.setOnClickListener(new UpdateAddressListener(this,parent,position));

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
