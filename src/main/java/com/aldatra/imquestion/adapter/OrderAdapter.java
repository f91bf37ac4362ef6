/*
 * Feeds a ListView with rows for answered-question orders, one AnswerItem per row. getView
 * inflates item_sold_order once for each new row and tags it with a ViewHolder whose views
 * ButterKnife binds, so recycled rows reuse their holder instead of looking views up again. Each
 * call then copies the solver's avatar, badges, rating, date, price, description and order state
 * into that holder. setItems swaps the whole list and triggers a redraw.
 */
package com.aldatra.imquestion.adapter;

import android.content.Context;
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
import com.zalvotia.utils.StringUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.item.AnswerItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderAdapter extends BaseAdapter{
	private ImageLoader imageLoader = ImageLoader.getInstance();// 通过单例来获取imageloador的对象，用来显示图片
	/**
	 * Holds the holder of the row that getView handled last; it is reassigned on every call and
	 * means nothing outside it.
	 */
	private ViewHolder viewHolder;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yy/MM/dd");// 日期格式
	private List<AnswerItem> items;
	private Context context;
	/**
	 * The same placeholder image is shown while loading, for an empty URI and on failure, and
	 * results are cached in memory and on disk.
	 */
	protected DisplayImageOptions displayOptions;
	private LayoutInflater inflater;

	public OrderAdapter(Context context, List<AnswerItem> items) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_unknown)
				.showImageForEmptyUri(R.drawable.ic_unknown)
				.showImageOnFail(R.drawable.ic_unknown).cacheInMemory(true)
				.cacheOnDisk(true).build();
	}

	public void setItems(List<AnswerItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list can be shown before any data arrives.
		return null == items ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change whenever setItems replaces the list.
		return position;
	}

	@Override
	public View getView(int position,
			final View convertView, ViewGroup parent) {
		View v = null;
		if (convertView == null) {
			// attachToRoot is false because the ListView adds the row itself; the tag stores the
			// holder for the recycled-view path below.
			v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_sold_order, parent, false);
			viewHolder = new ViewHolder(v);
			v.setTag(viewHolder);
		} else {
			v = convertView;
			viewHolder = (ViewHolder) v.getTag();
		}
		AnswerItem obj = items.get(position);

		if (obj.question.solve.getUserAvatar() != null
				&& (obj.question.solve.getUserAvatar().contains("http://") || obj.question.solve.getUserAvatar().contains("https://"))) {
			imageLoader.displayImage(obj.question.solve.getUserAvatar(),
					viewHolder.civUserIcon, displayOptions);
		} else {
			imageLoader.displayImage("http://cms.app.example/upload/"
					+ obj.question.solve.getUserAvatar(),
					viewHolder.civUserIcon, displayOptions);
		}

		// Both identity badges follow one test, a non-empty true name. INVISIBLE rather than GONE
		// keeps their space, so the row layout does not shift. Both branches set visibility
		// because recycled rows keep the last value.
		if (!"".equals(obj.question.solve.getUserTrueName()) && obj.question.solve.getUserTrueName() != null) {
			viewHolder.ivShiming.setVisibility(View.VISIBLE);
			viewHolder.ivZhima.setVisibility(View.VISIBLE);
		} else {
			viewHolder.ivShiming.setVisibility(View.INVISIBLE);
			viewHolder.ivZhima.setVisibility(View.INVISIBLE);
		}

		viewHolder.rbStart.setRating(obj.question.solve.user.getStar());
		viewHolder.tvStarNum.setText("(" + obj.question.solve.user.getCommentNum() +")");
		// create_time holds epoch milliseconds as a string, which Long.parseLong converts; a
		// non-numeric value throws NumberFormatException.
		viewHolder.tvDate.setText(dateFormat.format(new Date(Long.parseLong(obj.question.solve.create_time))));
		viewHolder.tvItemTitle.setText(obj.question.solve.content);
		viewHolder.tvAnswerNum.setText(obj.question.getTotal());
		viewHolder.tvPrice.setText("¥" + obj.question.getPrice());
		// TextUtils.isEmpty treats null and an empty string alike, and both get the placeholder
		// text.
		viewHolder.tvContent.setText(TextUtils.isEmpty(obj.question.getDesc()) ? "没有描述" : obj.question
				.getDesc());
		
		// Only the two finished states get the fixed completion text in red. Every other state is
		// shown in gray with the text that StringUtils.getOrderStateText maps it to.
		if (obj.question.solve.getOrderState().equals("TRADE_BUYER_FINISHED")
				|| obj.question.solve.getOrderState().equals("TRADE_BUYER_CHECK_OK")) {
			viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.red));
			viewHolder.tvState.setText("交易完成");
		} else {
			viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.gray));
			viewHolder.tvState.setText(StringUtils.getOrderStateText(obj.question.solve.getOrderState()));
		}

		return v;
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
		@Bind(R.id.tv_price)
		TextView tvPrice;
		@Bind(R.id.tv_date)
		TextView tvDate;
		@Bind(R.id.v_split_line)
		View vSplitLine;
		@Bind(R.id.tv_num)
		TextView tvNum;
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

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
