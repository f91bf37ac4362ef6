/*
 * Backs a list of wallet records, inflating one row per record and filling it with the
 * description, time, balance and change amount. setItems swaps in a new list and calls
 * notifyDataSetChanged so the list redraws. A null list counts as empty. Rows are reused through a
 * ViewHolder stored as each row's tag.
 */
package com.aldatra.imquestion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.item.WalletRecordItem;

import java.util.List;

public class WalletRecordAdapter  extends BaseAdapter {

    private List<WalletRecordItem> items;
    private LayoutInflater inflater;
    /**
     * Reassigned on every getView call, so it only refers to the row being bound during that call.
     */
    private ViewHolder holder;
    private Context context;

    public WalletRecordAdapter(Context context, List<WalletRecordItem> items){
        this.inflater = LayoutInflater.from(context);
        this.context=context;
        this.items = items;
    }

    public void setItems(List<WalletRecordItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void releaseItem(ViewGroup viewGroup, int i, Object o) {

    }
    @Override
    public int getCount() {
        return items==null ? 0 :items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with a record when setItems replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its ViewHolder as the tag, so the lookups by id run only
        // for freshly inflated rows.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_alipay_detail, parent, false);
            holder.way =(TextView) convertView.findViewById(R.id.tv_alipay_way);
            holder.time =(TextView) convertView.findViewById(R.id.tv_alipay_time);
            holder.balance =(TextView) convertView.findViewById(R.id.tv_alipay_blanche);
            holder.price=(TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        WalletRecordItem item = items.get(position);
        holder.way.setText(item.desc);
        holder.time.setText(item.create_time);
        holder.balance.setText("余额: "+item.balance+"元");
        // Positive changes are red with a plus sign added, so 5 becomes "+5". Zero and negative
        // changes use the primary color and print as they are, so -3 stays "-3" and 0 stays "0".
        if (item.change>0)
        {
            holder.price.setTextColor(context.getResources().getColor(R.color.red));
            holder.price.setText("+"+item.change);
        }else{
            holder.price.setTextColor(context.getResources().getColor(R.color.primary));
            holder.price.setText(""+item.change);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView way;
        public TextView time;
        public TextView balance;
        public TextView price;
    }
}
