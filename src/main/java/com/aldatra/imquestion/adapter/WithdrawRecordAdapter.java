/*
 * Backs a list of withdrawal records, inflating one row per record that shows the amount, time,
 * account id and a colored status label. setItems replaces the list and triggers a redraw, and a
 * null list counts as empty. Rows are reused through a ViewHolder kept as each row's tag.
 */
package com.aldatra.imquestion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.item.WithdrawRecordItem;

import java.util.List;

public class WithdrawRecordAdapter extends  BaseAdapter {
    private List<WithdrawRecordItem> items;
    private LayoutInflater inflater;
    /**
     * Reassigned on every getView call, so it only refers to the row being bound during that call.
     */
    private ViewHolder holder;
    private Context context;

    public WithdrawRecordAdapter(Context context, List<WithdrawRecordItem> items){
        this.inflater = LayoutInflater.from(context);
        this.context=context;
        this.items = items;
    }

    public void setItems(List<WithdrawRecordItem> items) {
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
        // Ids are positions, so they do not follow a record across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its ViewHolder as the tag, so the lookups by id run only
        // for new rows.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_alipay_record, parent, false);
            holder.money=(TextView) convertView.findViewById(R.id.tv_alipay_money);
            holder.time=(TextView) convertView.findViewById(R.id.tv_alipay_time);
            holder.way=(TextView) convertView.findViewById(R.id.tv_way);
            holder.account=(TextView) convertView.findViewById(R.id.tv_account);
            holder.status=(TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        WithdrawRecordItem item = items.get(position);
        holder.money.setText(item.amount+"元");
        holder.time.setText(item.create_time);
        holder.account.setText(item.alipay_id);
       // The state is compared as constant.equals(state), so a null state does not throw and falls
       // to the last branch. PROCESSING and any unrecognised or null state get the same gray
       // label. FAIL is red and SUCCESS uses the primary color.
       if ("PROCESSING".equals(item.state)){
           holder.status.setTextColor(context.getResources().getColor(R.color.text_gray));
           holder.status.setText("处理中");
      }else if ("FAIL".equals(item.state)){
           holder.status.setTextColor(context.getResources().getColor(R.color.red));
           holder.status.setText("失败");
      }else if ("SUCCESS".equals(item.state)){
           holder.status.setTextColor(context.getResources().getColor(R.color.primary));
           holder.status.setText("成功");
      }else{
           holder.status.setTextColor(context.getResources().getColor(R.color.text_gray));
           holder.status.setText("处理中");
       }
        return convertView;
    }

    class ViewHolder {
        public TextView money;
        public TextView time;
        public TextView way;
        public TextView account;
        public TextView status;
    }
}
