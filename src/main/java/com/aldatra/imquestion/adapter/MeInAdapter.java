/*
 * Feeds an AdapterView with one row per MeInModel.DataEntity kept in an internal list that callers
 * fill with addItems and empty with clearItems. getView inflates item_me_in_list or reuses a
 * recycled row, and finds the row's ViewHolder through the view tag. It then fills name, address,
 * question text, distance, answer count, credit grade, order state and avatar from the entity's
 * nested question, user and solve objects. Avatars load asynchronously through the shared
 * ImageLoader using the settings in displayOptions.
 */
package com.aldatra.imquestion.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zalvotia.utils.StringUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.model.MeInModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MeInAdapter extends BaseAdapter{

	private List<MeInModel.DataEntity> items = new ArrayList<>();
	/**
	 * Holds the holder of the row filled by the latest getView call; each call overwrites it and
	 * reads it only within that call.
	 */
	private ViewHolder currentHolder;
	/**
	 * Each load waits 1000 ms before starting and shows ic_unknown while loading, for an empty URI
	 * and on failure. It skips both the memory and disk caches, so every bind fetches again.
	 * Images are decoded downsampled by powers of two into 4-byte ARGB_8888 pixels.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_unknown)
			.showImageForEmptyUri(R.drawable.ic_unknown)
			.showImageOnFail(R.drawable.ic_unknown)
			.resetViewBeforeLoading(false)
			.delayBeforeLoading(1000)
			.cacheInMemory(false)
			.cacheOnDisk(false)
			.considerExifParams(false)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.bitmapConfig(Bitmap.Config.ARGB_8888).build();

	/**
	 * Neither this nor clearItems notifies the list, so the caller must call notifyDataSetChanged
	 * for it to redraw. A null argument throws NullPointerException from addAll.
	 */
	public void addItems(List<MeInModel.DataEntity> items) {
		this.items.addAll(items);
	}

	public void clearItems() {
		this.items.clear();
	}

	@Override
	public int getCount() {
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
		// A null convertView means no recycled row is available, so a new row is inflated with
		// attachToRoot false and its holder is stored as the tag. Otherwise the holder from the
		// earlier inflation is reused, which skips the view lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me_in_list,parent,false);
			currentHolder = new ViewHolder(convertView);
			convertView.setTag(currentHolder);
		}else{
			currentHolder = (ViewHolder) convertView.getTag();
		}

		MeInModel.DataEntity data = items.get(position);

		MeInModel.DataEntity.QuestionEntity questionEntity = data.getQuestion();
		MeInModel.DataEntity.QuestionEntity.UserEntity userEntity = questionEntity == null ? null : questionEntity.getUser();
		MeInModel.DataEntity.QuestionEntity.SolveEntity solveEntity = questionEntity == null ? null : questionEntity.getSolve();

		// 昵称
		currentHolder.tvUserName.setText(userEntity == null ? null : userEntity.getName());
		// 地址
		currentHolder.tvLocationAddress.setText(data.getAddr());

		// 文本内容
		if (questionEntity!=null) {
			currentHolder.tvKeyWordName.setText(questionEntity.getContent());

			// For example, a distance of 3 is shown as "3km", and a total of 5 as "回答5".
			currentHolder.tvLocationDistance.setText(questionEntity.getDistance() + "km");

			currentHolder.tvAnswerNumber.setText("回答" + questionEntity.getTotal());

		}

		// 头像认证 和 信誉良好
		if (userEntity== null) {
			currentHolder.llCertification.setVisibility(View.INVISIBLE);
			currentHolder.llCreditGood.setVisibility(View.INVISIBLE);
		}else {
			currentHolder.llCertification.setVisibility(View.VISIBLE);
			currentHolder.llCreditGood.setVisibility(View.VISIBLE);
			String zmscore = userEntity.getZmscore();
			if (TextUtils.isEmpty(zmscore)) {
				currentHolder.llCertification.setVisibility(View.INVISIBLE);
				currentHolder.llCreditGood.setVisibility(View.INVISIBLE);
			}else{
				currentHolder.llCertification.setVisibility(View.VISIBLE);
				currentHolder.llCreditGood.setVisibility(View.VISIBLE);
			}
			// An empty score counts as 0, and a non-numeric one throws NumberFormatException. For
			// example, "650" becomes 650 before formatCreditGrade.
			int zmscores = TextUtils.isEmpty(zmscore) ? 0 : Integer.parseInt(zmscore);
			String creditGrade = StringUtils.formatCreditGrade(parent.getContext(), zmscores);
			currentHolder.tvCreditGrade.setText(creditGrade);
		}

		// 问题的状态
		currentHolder.tvIsQiangdan.setText("");
		if (solveEntity != null) {
			// tvIsQiangdan shows a state only when solve, order and state are all non-null.
			MeInModel.DataEntity.QuestionEntity.SolveEntity.OrderEntity order = solveEntity.getOrder();
			if (order != null){
				String state = order.getState();
				if (state!=null) {
					currentHolder.tvIsQiangdan.setText(StringUtils.getOrderStateText(state));
				}
			}

		}


		String avatar = userEntity == null ? null : userEntity.getAvatar();
		if (avatar!=null&&(avatar.contains("http://")||avatar.contains("https://"))) {
			ImageLoader.getInstance().displayImage(avatar, currentHolder.ivUserHead, displayOptions);
		}else{
			ImageLoader.getInstance().displayImage("http://cms.media-host.example/upload/"+avatar, currentHolder.ivUserHead, displayOptions);
		}

		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tv_key_word_name)
		TextView tvKeyWordName;
		@Bind(R.id.iv_location)
		ImageView ivLocation;
		@Bind(R.id.tv_location_address)
		TextView tvLocationAddress;
		@Bind(R.id.tv_location_distance)
		TextView tvLocationDistance;
		@Bind(R.id.iv_user_head)
		CircleImageView ivUserHead;
		@Bind(R.id.tv_user_name)
		TextView tvUserName;
		@Bind(R.id.ll_certification)
		LinearLayout llCertification;
		@Bind(R.id.tv_credit_grade)
		TextView tvCreditGrade;
		@Bind(R.id.ll_credit_good)
		LinearLayout llCreditGood;
		@Bind(R.id.ll_user_meesage)
		LinearLayout llUserMeesage;
		@Bind(R.id.tv_line)
		TextView tvLine;
		@Bind(R.id.iv_gift)
		ImageView ivGift;
		@Bind(R.id.iv_message)
		ImageView ivMessage;
		@Bind(R.id.iv_share)
		ImageView ivShare;
		@Bind(R.id.tv_answer_number)
		TextView tvAnswerNumber;
		@Bind(R.id.tv_line_vertical_right)
		TextView tvLineVerticalRight;
		@Bind(R.id.tv_is_qiangdan)
		TextView tvIsQiangdan;

		/**
		 * ButterKnife.bind fills the annotated fields from the row view, which is why the fields
		 * are package-private and not private.
		 */
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
