/*
 * Shows sold orders in a list. Each row displays the question's title, description, creation date,
 * price, push count, the question user's rating and badges, an avatar and a state label. Callers
 * append entries with addOrders and empty the list with clearOrders. getView reuses rows through a
 * ViewHolder kept in the view's tag and rebinds every field for the order at that position. The
 * evaluate text gets a new SoldOrderClickListener on each bind, carrying the order, its solve
 * entry and its question.
 */
package com.aldatra.imquestion.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zalvotia.utils.StringUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.item.OrderItem;
import com.aldatra.imquestion.model.SoldOrderModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SoldOrderAdapter extends BaseAdapter {
    /**
     * Reassigned on each getView call, so it holds the holder of the row bound last, not that of
     * any particular position.
     */
    private ViewHolder holder;
    /**
     * 商品展示所需变量
     */
    private List<SoldOrderModel.DataEntity> orders = new ArrayList<>();

    /**
     * Appends to the current list without notifying. The list redraws only after the caller
     * notifies the adapter of the change.
     */
    public void addOrders(List<SoldOrderModel.DataEntity> orders){
        this.orders.addAll(orders);
    }

    public void clearOrders(){
        orders.clear();
    }

    /**
     * orders starts as an empty list and is never reassigned in this class, so in practice this
     * returns its size.
     */
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    public Object getItem(int position) {
        return orders.get(position);
    }

    /**
     * ic_unknown shows while loading, for an empty URI and on failure. With both caches off, every
     * bind fetches the avatar again after a 1000 ms delay.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_unknown) //设置图片在下载期间显示的图片
            .showImageForEmptyUri(R.drawable.ic_unknown)//设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.drawable.ic_unknown)  //设置图片加载/解码过程中错误时候显示的图片
            .resetViewBeforeLoading(false)  //设置图片在下载前是否重置，复位
            .delayBeforeLoading(1000)  //下载前的延迟时间
            .cacheInMemory(false) //设置下载的图片是否缓存在内存中
            .cacheOnDisk(false) //设置下载的图片是否缓存在SD卡中
            .considerExifParams(false) //是否考虑JPEG图像EXIF参数（旋转，翻转）
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)//设置图片以如何的编码方式显示
            .bitmapConfig(Bitmap.Config.ARGB_8888) //设置图片的解码类型
            .build();//构建完成

    public long getItemId(int position) {
        return position;
    }

    /**
     * Formats a date as two-digit year, month and day, with no time of day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd");

    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available. The row is then inflated, and its
        // holder is stored in the tag so later calls can reuse it.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sold_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SoldOrderModel.DataEntity order = orders.get(position);

        if (order != null) {
            SoldOrderModel.DataEntity.QuestionEntity question = order.getQuestion();
            SoldOrderModel.DataEntity.QuestionEntity.SolveEntity solve = question.getSolve();
            SoldOrderModel.DataEntity.QuestionEntity.UserEntity user = question.getUser();
            // Without a user, both badges are hidden. With a user, ivShiming always shows, and
            // ivZhima shows only when getZmscore is non-empty.
            if (user == null){
                holder.ivShiming.setVisibility(View.INVISIBLE);
                holder.ivZhima.setVisibility(View.INVISIBLE);
            } else {
                if (!TextUtils.isEmpty(user.getZmscore())){
                    holder.ivZhima.setVisibility(View.VISIBLE);
                } else {
                    holder.ivZhima.setVisibility(View.INVISIBLE);
                }
                holder.ivShiming.setVisibility(View.VISIBLE);
            }
            String state = order.getState();
            Context context = parent.getContext();
            String state_text = StringUtils.getOrderStateText(state);

            // Both buyer-finished states show the fixed red text "交易完成". Every other state shows
            // gray text from StringUtils.getOrderStateText.
            if (state.equals("TRADE_BUYER_FINISHED") || state.equals("TRADE_BUYER_CHECK_OK")){
                holder.tvState.setTextColor(context.getResources().getColor(R.color.red));
                holder.tvState.setText("交易完成");
            } else {
                holder.tvState.setTextColor(context.getResources().getColor(R.color.gray));
                holder.tvState.setText(state_text);
            }

            String key_word = order.getContent();
            holder.tvItemTitle.setText(key_word);
            String content = question.getDesc();
            // A null or empty description falls back to the text "没有描述", because TextUtils.isEmpty
            // covers both cases.
            holder.tvContent.setText(TextUtils.isEmpty(content) ? "没有描述" : content);
            String time = question.getCreate_time();
            // create_time is read as epoch milliseconds in a decimal string. Long.parseLong throws
            // NumberFormatException on any other text.
            holder.tvDate.setText(dateFormat.format(new Date(Long.parseLong(time))));
            // The push count feeds two labels. For example, 3 gives "(3)" here and "回答3" in
            // tvAnswerNum.
            holder.tvStarNum.setText("(" + question.getPush_count() + ")");
            if (user != null) {
                holder.rbStart.setRating(user.getStar());
            } else {
                holder.rbStart.setRating(0);
            }
            holder.tvAnswerNum.setText("回答" + question.getPush_count());
            holder.tvPrice.setText("¥" + question.getPrice());

            // The avatar loads only when the question has both a solve entry and a user. Otherwise
            // any pending load into this recycled image view is cancelled first, so it cannot
            // later overwrite the ic_unknown placeholder set next.
            if (solve != null && user != null) {
                String url = user.getAvatar();
                ImageLoader.getInstance().displayImage(url, holder.civUserIcon, imageOptions);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(holder.civUserIcon);
                holder.civUserIcon.setImageResource(R.drawable.ic_unknown);
            }
            // A new listener on each bind ties the click to this row's order, even when the view
            // has been recycled from another position.
            holder.tvEvaluate.setOnClickListener(new SoldOrderClickListener(this, order, solve, question));
        }
        return convertView;
    }

    OrderListener listener = null;

    public void setOrderListener(OrderListener listener) {
        this.listener = listener;
    }

    public interface OrderListener {
        /**
         * 待评价监听事件
         */
        void onEvaluate(OrderItem item);
    }

    static class ViewHolder {
        @Bind(R.id.tv_num)
        TextView tvNum;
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
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.v_split_line)
        View vSplitLine;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.ll_content)
        RelativeLayout llContent;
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

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
