/*
 * Binds a list of QuestionItem rows to the item_receive_view layout, alongside a PushItem list
 * that is read at the same positions. Each row shows the question, the asker's avatar and name,
 * deal and grab states, and certification details. On every bind the avatar, message, share and
 * grab controls get fresh listeners. Share and grab taps reach the owner through ShareListener and
 * GrabListener, which the owner must set. updateData and setSelectMode replace state and redraw
 * all rows.
 */
package com.aldatra.imquestion.receive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvotia.utils.StringUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.home.KeyWordView;
import com.aldatra.imquestion.item.PushItem;
import com.aldatra.imquestion.item.QuestionItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ReceiveAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	/**
	 * The row count comes from this list alone; a null list gives zero rows.
	 */
	private List<QuestionItem> questions;
	/**
	 * Read with the same position as questions in getView, so it must hold at least as many
	 * entries, and entry i must belong to question i.
	 */
	private List<PushItem> pushes;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private KeyWordView.OnChangeListener keyWordListener;
	/**
	 * Package-private so that PersonDetailClickListener and ChatClickListener can start activities
	 * and look up the session with it.
	 */
	Context context;
	/**
	 * When true, every row shows its checkbox. The box's ticked state always comes from
	 * item.isChecked.
	 */
	private boolean selectMode;
	/**
	 * Package-private so the click listeners this adapter creates can reach them. A share or grab
	 * tap made while its listener is unset throws NullPointerException.
	 */
	ShareListener shareListener;
	GrabListener grabListener;

	public ReceiveAdapter(Context context, List<QuestionItem> questions, List<PushItem> pushes)
	{
		inflater = LayoutInflater.from(context);
		this.context = context;
		// Loading, an empty URI and a failed load all show ic_unknown. Images are cached both in
		// memory and on disk.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_unknown).showImageForEmptyUri(R.drawable.ic_unknown).showImageOnFail(R.drawable.ic_unknown).cacheInMemory(true).cacheOnDisk(true).build();
		this.questions = questions;
		this.pushes = pushes;
	}

	/**
	 * The given lists are kept as references, so later edits to them appear on the next redraw.
	 */
	public void updateData(List<QuestionItem> questions, List<PushItem> pushes)
	{
		this.questions = questions;
		this.pushes = pushes;
		notifyDataSetChanged();
	}

	/**
	 * Only checkbox visibility changes; the items' checked flags are left as they are.
	 */
	public void setSelectMode(boolean selectMode)
	{
		this.selectMode = selectMode;
		notifyDataSetChanged();
	}

	protected DisplayImageOptions displayOptions;

	public void destroyItem(ViewGroup container, int position, Object object)
	{
	}

	public int getCount()
	{
		return questions == null ? 0 : questions.size();
	}

	public Object getItem(int position)
	{
		return questions.get(position);
	}

	public long getItemId(int position)
	{
		// The position doubles as the id, so ids shift whenever rows are inserted or removed.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// A recycled row reuses the views found once and stored as its tag; only a new row
		// inflates the layout and looks them up.
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_receive_view, parent, false);
			holder.keyWordName = (TextView) convertView.findViewById(R.id.tv_key_word_name);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_location_address);
			holder.grabButton = (TextView) convertView.findViewById(R.id.tv_qiangdan);
			holder.userNameView = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.distanceView = (TextView) convertView.findViewById(R.id.tv_location_distance);
			holder.answerNumberView = (TextView) convertView.findViewById(R.id.tv_answer_number);
			holder.creditGradeView = (TextView) convertView.findViewById(R.id.tv_credit_grade);
			holder.orderStatusView = (TextView) convertView.findViewById(R.id.tv_is_qiangdan);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_key_word_time);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_user_head);
			holder.certificationLayout = (LinearLayout) convertView.findViewById(R.id.ll_certification);
			holder.creditGoodLayout = (LinearLayout) convertView.findViewById(R.id.ll_credit_good);
			holder.messageButton = (ImageView) convertView.findViewById(R.id.iv_message);
			holder.shareButton = (ImageView) convertView.findViewById(R.id.iv_share);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_cb);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		final QuestionItem item = questions.get(position);
		String keyWords = item.getContent();
		holder.keyWordName.setText(keyWords);
		holder.addressView.setText(item.getAddr());
		if (item.getUserAvatar() != null && (item.getUserAvatar().contains("http://") || item.getUserAvatar().contains("https://")))
			imageLoader.displayImage(item.getUserAvatar(), holder.avatarView, displayOptions);
		else
			imageLoader.displayImage("http://cms.app.example/upload/" + item.getUserAvatar(), holder.avatarView, displayOptions);
		holder.userNameView.setText(item.getUserName());
		// Any non-null order state shows the first label, and null shows the second.
		if (item.getOrderState() != null)
			holder.orderStatusView.setText("已成交");
		else
			holder.orderStatusView.setText("未成交");
		// The row shows the grabbed label if the matching push's question has is_answer set or
		// is_answered equals 1. For example, is_answer false with is_answered 1 still shows it.
		if (pushes.get(position).question.is_answer || item.is_answered == 1)
		{
			holder.grabButton.setText("已抢单");
		} else
		{
			holder.grabButton.setText("抢单");
		}

		// Empty and null true names both hide the certification and credit areas. INVISIBLE keeps
		// their space, so the row layout does not shift.
		if ("".equals(item.getUserTrueName()) || item.getUserTrueName() == null)
		{
			holder.certificationLayout.setVisibility(View.INVISIBLE);
			holder.creditGoodLayout.setVisibility(View.INVISIBLE);
		} else
		{
			holder.certificationLayout.setVisibility(View.VISIBLE);
			holder.creditGoodLayout.setVisibility(View.VISIBLE);
			// Only this branch reads item.user, so an item with a non-empty true name needs a
			// non-null user.
			holder.creditGradeView.setText(StringUtils.formatCreditGrade(context, item.user.zmscore));
		}
		holder.timeView.setText(item.getTime());
		holder.answerNumberView.setText(item.getTotal());

		// Listeners are replaced on every bind, so a recycled view always acts on the item now at
		// this position.
		holder.avatarView.setOnClickListener(new PersonDetailClickListener(this, item));
		holder.messageButton.setOnClickListener(new ChatClickListener(this, item));
		holder.shareButton.setOnClickListener(new ShareClickListener(this, item));
		holder.grabButton.setOnClickListener(new GrabClickListener(this, position));
		// Outside select mode, GONE also removes the checkbox's space.
		if (selectMode)
			holder.checkBox.setVisibility(View.VISIBLE);
		else
			holder.checkBox.setVisibility(View.GONE);
		// Set on every bind so that a recycled row cannot keep the previous item's tick.
		holder.checkBox.setChecked(item.isChecked);
		return convertView;
	}

	/**
	 * Holds a row's child views so that findViewById runs once per inflated row.
	 */
	class ViewHolder
	{
		public TextView keyWordName;
		public TextView addressView;
		public TextView userNameView;
		public TextView orderStatusView;
		public TextView timeView;
		public TextView creditGradeView;
		public TextView distanceView;
		public TextView answerNumberView;
		public CircleImageView avatarView;
		public LinearLayout certificationLayout;
		public LinearLayout creditGoodLayout;
		public ImageView messageButton;
		public ImageView shareButton;
		public TextView grabButton;
		public CheckBox checkBox;
	}

	public void setGrabListener(GrabListener grabListener)
	{
		this.grabListener = grabListener;
	}

	public void setShareListener(ShareListener shareListener)
	{
		this.shareListener = shareListener;
	}

	/**
	 * Implemented by the owner to act on a share tap. ShareDialogOpener shows a share dialog for
	 * the item.
	 */
	public interface ShareListener
	{
		public void onShare(QuestionItem item);
	}

	/**
	 * Receives the row position, not the item, so the implementer must map it back to its own
	 * list.
	 */
	public interface GrabListener
	{
		public void onGrab(int position);
	}

}
