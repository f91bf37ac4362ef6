/*
 * Feeds a ListView with order rows, one OrderItem per row, using the item_my_release layout.
 * getView reuses recycled rows through the ViewHolder stored in each view's tag. It fills in date,
 * price, state, keyword, answer count, description and owner avatar. setItems replaces the list
 * and redraws, while setSelectedPosition and setListener store values given by callers;
 * OrderActionListener defines three position-based callbacks for row actions.
 */
package com.aldatra.imquestion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvotia.utils.StringUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.item.OrderItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderViewAdapter extends BaseAdapter {
    /**
     * Replaced by the parent's context whenever a new row is inflated; getView reads it to resolve
     * the state colours.
     */
    private Context context;

    /**
     * The constructor overwrites this empty default with whatever list the caller passes, which
     * may be null; getCount treats null as zero rows.
     */
    private List<OrderItem> items = new ArrayList<OrderItem>();
    private ViewHolder viewHolder;

    /**
     * The user drawable stands in while loading, for an empty URI and on failure; images are
     * cached in memory and on disk.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.user).showImageForEmptyUri(R.drawable.user).showImageOnFail(R.drawable.user)
            .cacheInMemory(true).cacheOnDisk(true).build();

    /**
     * Uses a four-digit year, so create_date renders as yyyy-MM-dd, unlike the two-digit year in
     * OrderAdapter.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private int selectedPosition;

    private OrderActionListener listener;

    public OrderViewAdapter(Context context, List<OrderItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setItems(List<OrderItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View v = null;
        if (convertView == null) {
            context = viewGroup.getContext();
            v = LayoutInflater.from(context).inflate(R.layout.item_my_release,
                    viewGroup, false);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            v = convertView;
            viewHolder = (ViewHolder) v.getTag();
        }
        final OrderItem orderItem = items.get(position);
        String user_icon = orderItem.owner_avatar;
        String key_word = orderItem.key_word;
        String create_date = orderItem.create_date;
        // create_date is epoch milliseconds in string form; Long.parseLong throws
        // NumberFormatException if it is not numeric.
        String result = dateFormat.format(new Date(Long.parseLong(create_date)));
        viewHolder.tvDate.setText(result);

		// These visibilities are set on every call because a recycled row keeps whatever an
		// earlier item left. The evaluate and reorder labels are hidden with INVISIBLE so their
		// space stays reserved.
		viewHolder.llPingfen.setVisibility(View.VISIBLE);
        viewHolder.tvPrice.setText("¥"+orderItem.price);

        viewHolder.tvEvaluate.setVisibility(View.INVISIBLE);
        viewHolder.tvReOrder.setVisibility(View.INVISIBLE);
        
        String orderState = orderItem.getOrderState();
        // A null state shows the fixed placeholder in gray, and any other state shows its
        // StringUtils text in red. This is the reverse of OrderAdapter, which reserves red for
        // finished trades.
        if (orderState != null) {
        	viewHolder.tvState.setText(StringUtils.getOrderStateText(orderState));
        	viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.red));
        } else {
        	viewHolder.tvState.setText("未选定");
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.gray));
        }

        viewHolder.tvItemTitle.setText(""+key_word);

        // The count follows a fixed label and a space, so an answer_count of 3 shows the label
        // followed by "3".
        viewHolder.tvAnswerNum.setText("回答 "+orderItem.answer_count);
        
        // Only an exactly empty desc gets the placeholder text.
        viewHolder.tvContent.setText("".equals(orderItem.desc) ? "没有描述" : orderItem.desc);

        if (user_icon != null && (user_icon.contains("http://") || user_icon.contains("https://"))) {
            ImageLoader.getInstance().displayImage(
                    user_icon,
                    viewHolder.civUserIcon,
                    displayOptions);
        } else {
            ImageLoader.getInstance().displayImage(
                    "http://cms.app.example/upload/" + user_icon, viewHolder.civUserIcon,
                    displayOptions);
        }

        return v;
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    static class ViewHolder {
        @Bind(R.id.civ_user_icon)
        CircleImageView civUserIcon;
        @Bind(R.id.tv_item_title)
        TextView tvItemTitle;
        @Bind(R.id.iv_shiming)
        ImageView ivShiming;
        @Bind(R.id.iv_zhima)
        ImageView ivZhima;
        @Bind(R.id.rb_start)
        RatingBar rbStart;
        @Bind(R.id.tv_star_num)
        TextView tvStarNum;
        @Bind(R.id.ll_pingfen)
		LinearLayout llPingfen;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.v_split_line)
        View vSplitLine;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.ll_content)
        LinearLayout llContent;
        @Bind(R.id.v_second_line)
        View vSecondLine;
        @Bind(R.id.tv_answer_num)
        TextView tvAnswerNum;
        @Bind(R.id.v_three_line)
        View vThreeLine;
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.tv_evaluate)
        TextView tvEvaluate;
        @Bind(R.id.tv_re_order)
        TextView tvReOrder;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks keyed by row position for the first, second and third actions on an order row.
     */
    public interface OrderActionListener {
        void onFirstAction(int position);

        void onSecondAction(int position);

        void onThirdAction(int position);
    }


}
