/*
 * Backs a ListView of keyword categories. Each row binds a category's name, its keyword count, a
 * nested KeyWordView holding its keywords and a link to the category's full list. Guide views show
 * only on the row at position 1, and setItemAlpha and hideGuideViews let the host change them
 * later on the visible row without rebinding.
 */
package com.aldatra.imquestion.home;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.aldatra.imquestion.R;
import com.aldatra.imquestion.item.KeyWordSortItem;

import java.util.List;

public class KeyWordSortAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List<KeyWordSortItem> items;

	Activity activity;

	private ViewHolder holder;

	private KeyWordView.OnChangeListener changeListener;

	public KeyWordSortAdapter(Activity activity, List<KeyWordSortItem> items) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.items = items;
	}

	public void setItems(List<KeyWordSortItem> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	public void setOnChangeListener(KeyWordView.OnChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never asked to build one.
		return null == items ? 0 : items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {


		// A recycled row keeps its holder in the view tag, so findViewById runs only once for each
		// inflated row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_key_word_home, arg2, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating_service);
			holder.sizeView = (TextView) convertView.findViewById(R.id.tv_me_size);
			holder.moreView = (TextView) convertView.findViewById(R.id.tv_more);
			holder.payMessageView = (TextView) convertView.findViewById(R.id.tv_pay_message);
			holder.guideOneView = (TextView) convertView.findViewById(R.id.iv_guide_one);
			holder.guideTwoView = (TextView) convertView.findViewById(R.id.iv_guide_two);
			holder.guideThreeView = (TextView) convertView.findViewById(R.id.iv_guide_three);
			holder.listView = (KeyWordView) convertView.findViewById(R.id.list);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only position 1 shows the guide views. Every other row hides them.
		if (arg0 != 1){
			holder.guideOneView.setVisibility(View.GONE);
			holder.guideTwoView.setVisibility(View.GONE);
			holder.guideThreeView.setVisibility(View.GONE);

		} else {
			holder.guideOneView.setVisibility(View.VISIBLE);
			holder.guideTwoView.setVisibility(View.VISIBLE);
			holder.guideThreeView.setVisibility(View.VISIBLE);
		}

		long t = System.currentTimeMillis();
		KeyWordSortItem item = items.get(arg0);
		holder.nameView.setText(item.name);
		// The nested list is marked as the user's own only when the category name equals this
		// literal, while setIsMine below uses position 0 instead.
		if ("我的".equals(item.name)) {
			holder.listView.setMe(true);
		} else {
			holder.listView.setMe(false);
		}
		holder.sizeView.setText("(" + item.keys.size() + ")");
		holder.listView.setParentId(item.id);
		holder.listView.setOnChangeListener(changeListener);
		holder.listView.setAdd(false);
		holder.listView.setMarginWidth(20);
		holder.listView.setIsMine(arg0 == 0);
		holder.listView.setEnd(item.end);
		// The nested view is reused across categories when rows are recycled, so every setter is
		// applied again on each bind before loadKeyWords runs.
		holder.listView.loadKeyWords(activity, item.keys, 2, arg0);
		Log.i("HomeKey", "" + (System.currentTimeMillis() - t));
		// A new listener is set on each bind, so a recycled row opens the category it shows now
		// rather than the one it was built for.
		holder.moreView.setOnClickListener(new CategoryClickListener(this, item));

		return convertView;
	}

	/**
	 * Finds the on-screen child for adapter position pos. With first visible position 0, pos 1
	 * maps to child 1. With first visible position 2, the index is -1 and nothing happens.
	 */
	public void setItemAlpha(int pos, ListView listView, int i) {
		int mFirstPos = listView.getFirstVisiblePosition();
		int sPos = pos - mFirstPos;
		if (sPos < 0){
			return;
		}

		View view = listView.getChildAt(sPos);
		if (null == view){
			return;
		}

		ViewHolder vv = (ViewHolder)view.getTag();
		// mutate() gives this view its own drawable state, so the alpha change does not reach
		// other views that share the background resource.
		vv.guideOneView.getBackground().mutate().setAlpha(i);
		vv.guideTwoView.getBackground().mutate().setAlpha(i);
		vv.guideThreeView.getBackground().mutate().setAlpha(i);
	}

	/**
	 * Uses the same lookup as setItemAlpha. A later bind of position 1 in getView shows the guides
	 * again.
	 */
	public void hideGuideViews(int pos, ListView listView) {
		int mFirstPos = listView.getFirstVisiblePosition();
		int sPos = pos - mFirstPos;
		if (sPos < 0){
			return;
		}

		View view = listView.getChildAt(sPos);
		if (null == view){
			return;
		}

		ViewHolder vv = (ViewHolder)view.getTag();
		vv.guideOneView.setVisibility(View.GONE);
		vv.guideTwoView.setVisibility(View.GONE);
		vv.guideThreeView.setVisibility(View.GONE);
	}

	class ViewHolder {
		public TextView nameView;
		public RatingBar ratingBar;
		public TextView sizeView;
		public TextView moreView;
		public KeyWordView listView;
		public TextView payMessageView;
		public TextView guideOneView;
		public TextView guideTwoView;
		public TextView guideThreeView;
	}
}
