/*
 * Shows one row per MyReleaseModel.DataEntity, with the poster's avatar, title, creation date,
 * description, answer count, price and order state. The list comes from the constructor or from
 * replaceItems, which keeps the caller's list itself and calls notifyDataSetChanged. getView
 * reuses recycled rows through the ViewHolder stored as the view tag. It chooses price text, state
 * text and colour, button texts and click listeners from whether the entity has a solve, and
 * whether that solve has an order.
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
import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.model.MyReleaseModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyReleaseAdapter extends BaseAdapter{

	private List<MyReleaseModel.DataEntity> items = new ArrayList<>();
	private ViewHolder currentHolder;
	/**
	 * Set by the constructor and replaced with the parent's context whenever a new row is
	 * inflated; getView reads it to resolve the red and gray colours.
	 */
	Context context;
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.user)
			.showImageForEmptyUri(R.drawable.user)
			.showImageOnFail(R.drawable.user)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();
	/**
	 * Formats creation times as day-only dates in the device's default time zone, with one
	 * instance shared across getView calls.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public MyReleaseAdapter(Context context ,List<MyReleaseModel.DataEntity> items) {
		this.context = context;
		this.items = items;
	}

	public void replaceItems(List<MyReleaseModel.DataEntity> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// items is null when the constructor or replaceItems received null, and the list then
		// shows no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			context = parent.getContext();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_release, parent,false);
			currentHolder = new ViewHolder(convertView);
			convertView.setTag(currentHolder);
		}else{
			currentHolder = (ViewHolder) convertView.getTag();
		}

		final MyReleaseModel.DataEntity data = items.get(position);

		String icon = data.getUser().getAvatar();
		data.getUser().getName();
		String title = data.getContent();
		String create_time = data.getCreate_time();
		// create_time must be a decimal count of milliseconds since the epoch, or Long.parseLong
		// throws. In UTC, "86400000" is shown as 1970-01-02.
		String date = dateFormat.format(new Date(Long.parseLong(create_time)));
		currentHolder.tvDate.setText(date);


		AnswerItem solve = data.getSolve();
		if (solve != null) {
			currentHolder.llPingfen.setVisibility(View.VISIBLE);

			if (data.getSolve().order != null) {
				// The price follows a yuan sign, so a price of 20 is shown as "¥20".
				currentHolder.tvPrice.setText("¥"+data.getSolve().order.price);

				// Only the two finished states get "评价" with ReleaseStatusZeroClickListener. Any
				// other state, null included, gets "刷新" with ReleaseStatusOneClickListener. Each
				// listener receives this adapter and the row position.
				if ("TRADE_BUYER_CHECK_OK".equals(solve.order.state) || "TRADE_FINISHED".equals(solve.order.state)) {
					currentHolder.tvEvaluate.setText("评价");
					//评价
					currentHolder.tvEvaluate.setOnClickListener(new ReleaseStatusZeroClickListener(MyReleaseAdapter.this, position));

				}else{
					// 刷新
					currentHolder.tvEvaluate.setText("刷新");
					currentHolder.tvEvaluate.setOnClickListener(new ReleaseStatusOneClickListener(MyReleaseAdapter.this, position));

				}

				// This branch hides tvReOrder; the other branches show it again.
				currentHolder.tvReOrder.setVisibility(View.INVISIBLE);

				//状态
				String state = solve.order.state;
				// A non-null state is mapped to display text through StringUtils and coloured red;
				// a null state shows "未选定" in gray.
				if (state != null) {
					currentHolder.tvState.setText(StringUtils.getOrderStateText(state));
					currentHolder.tvState.setTextColor(context.getResources().getColor(R.color.red));
				}else{
					currentHolder.tvState.setText("未选定");
					currentHolder.tvState.setTextColor(context.getResources().getColor(R.color.gray));
				}
			}else{
				// A solve without an order is treated as unpriced: it shows "未定价", a refresh
				// button, a close button and a gray "未选定" state.
				currentHolder.tvPrice.setText("未定价");
				// 刷新
				currentHolder.tvEvaluate.setText("刷新");
				currentHolder.tvEvaluate.setOnClickListener(new ReleaseStatusOneAltClickListener(MyReleaseAdapter.this, position));

				// 关闭需求
				currentHolder.tvReOrder.setText("关闭需求");
				currentHolder.tvReOrder.setOnClickListener(new ReleaseStatusThreeClickListener(MyReleaseAdapter.this, position));
				currentHolder.tvReOrder.setVisibility(View.VISIBLE);

				//状态
				currentHolder.tvState.setText("未选定");
				currentHolder.tvState.setTextColor(context.getResources().getColor(R.color.gray));
			}

		}else{
			// Without a solve, the rating row is removed from the layout with GONE rather than
			// INVISIBLE. The row gets the same unpriced texts as a solve with no order, but with
			// different listener classes.
			currentHolder.llPingfen.setVisibility(View.GONE);
			currentHolder.tvPrice.setText("未定价");

			//评价或刷新
			currentHolder.tvEvaluate.setText("刷新");
			//刷新或关闭需求
			currentHolder.tvReOrder.setText("关闭需求");
			//状态
			currentHolder.tvState.setText("未选定");
			currentHolder.tvState.setTextColor(context.getResources().getColor(R.color.gray));

			// 刷新
			currentHolder.tvEvaluate.setOnClickListener(new ReleaseStatusOneBClickListener(MyReleaseAdapter.this, position));

			// 关闭需求
			currentHolder.tvReOrder.setOnClickListener(new ReleaseStatusThreeAltClickListener(MyReleaseAdapter.this, position));
			currentHolder.tvReOrder.setVisibility(View.VISIBLE);
		}


		currentHolder.tvItemTitle.setText(title);
		currentHolder.tvAnswerNum.setText("回答"+data.total);

		// A null description shows "没有描述", while an empty one is shown as empty.
		currentHolder.tvContent.setText(data.getDesc()==null?"没有描述":data.getDesc());
		if (icon!=null&&(icon.contains("http://")||icon.contains("https://"))) {
			ImageLoader.getInstance().displayImage(icon, currentHolder.civUserIcon, displayOptions);
		}else{
			ImageLoader.getInstance().displayImage("http://cms.media-host.example/upload/"+icon, currentHolder.civUserIcon, displayOptions);
		}

		return convertView;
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
}
