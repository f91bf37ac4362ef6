/*
 * Shows a list of AnswerItem entries by drawing the question each one wraps: content, address,
 * author avatar and name, order state, certification, credit grade and answer count. Avatars load
 * through Universal Image Loader, with a placeholder while loading, for an empty URI and on
 * failure. Each row wires three listeners that read this adapter's context and listener fields.
 * The avatar opens the author's profile, the message icon starts a private chat, and the share
 * icon reports the question to OnQuestionClickListener.
 */
package com.aldatra.imquestion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvotia.utils.StringUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.item.QuestionItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class QuestionListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Package-visible so the click listeners can start activities and look up the user session.
     */
    Context context;
    private List<AnswerItem> items;

    /**
     * Receives share-icon taps through QuestionActionClickListener; set it with
     * setOnQuestionClickListener.
     */
    OnQuestionClickListener listener;
    /**
     * Holder of the row bound most recently; getView reassigns it on each call.
     */
    private QuestionViewHolder holder;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions displayOptions;

    public QuestionListAdapter(Context context, List<AnswerItem> items) {

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        // Built once and shared by every avatar load. Memory and disk caching let recycled rows
        // show an avatar again without downloading it.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_unknown).showImageForEmptyUri(R.drawable.ic_unknown).showImageOnFail(R.drawable.ic_unknown).cacheInMemory(true).cacheOnDisk(true).build();

    }


    /**
     * Replaces the whole list and redraws; a null list gives zero rows, because getCount checks
     * for it.
     */
    public void setItems(List<AnswerItem> subImItems) {
        this.items = subImItems;
        notifyDataSetChanged();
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

        // A new row inflates the layout and caches all its child views in a holder stored as the
        // tag. A recycled row reuses that holder.
        if (convertView == null) {
            holder = new QuestionViewHolder();
            convertView = inflater.inflate(R.layout.item_me_participate_list, parent, false);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_key_word_name);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_location_address);
            holder.userNameText = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.distanceText = (TextView) convertView.findViewById(R.id.tv_location_distance);
            holder.answerCountText = (TextView) convertView.findViewById(R.id.tv_answer_number);
            holder.creditGradeText = (TextView) convertView.findViewById(R.id.tv_credit_grade);
            holder.qiangdanText = (TextView) convertView.findViewById(R.id.tv_is_qiangdan);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_user_head);
            holder.certificationLayout = (LinearLayout) convertView.findViewById(R.id.ll_certification);
            holder.creditLayout = (LinearLayout) convertView.findViewById(R.id.ll_credit_good);
            holder.messageButton = (ImageView) convertView.findViewById(R.id.iv_message);
            holder.shareButton = (ImageView) convertView.findViewById(R.id.iv_share);
            convertView.setTag(holder);
        } else {
            holder = (QuestionViewHolder) convertView.getTag();
        }

        // The row shows the question wrapped by the answer at this position, not the answer's own
        // fields.
        final QuestionItem item = items.get(position).question;
        holder.contentText.setText(item.getContent());
        holder.addressText.setText(item.getAddr());

        // An avatar with an http or https scheme loads as given; any other value is treated as a
        // file name under the upload host path.
        if (item.getUserAvatar() != null && (item.getUserAvatar().contains("http://") || item.getUserAvatar().contains("https://"))){
            imageLoader.displayImage(item.getUserAvatar(), holder.avatarView, displayOptions);
        }else {
            imageLoader.displayImage("http://cms.imagehost.example/upload/" + item.getUserAvatar(), holder.avatarView, displayOptions);
        }

        holder.userNameText.setText(item.getUserName());

        // A null order state shows the fixed "未选定" label; any other state is mapped to text by
        // StringUtils.
        if (item.getOrderState() != null) {
            holder.qiangdanText.setText(StringUtils.getOrderStateText(item.getOrderState()));
        } else {
            holder.qiangdanText.setText("未选定");
        }

        // The certification and credit views appear only when the author has a non-empty real
        // name. INVISIBLE keeps their space, so the row layout does not shift between authors.
        if (!"".equals(item.getUserTrueName()) && item.getUserTrueName() != null) {
            holder.certificationLayout.setVisibility(View.VISIBLE);
            holder.creditLayout.setVisibility(View.VISIBLE);
            holder.creditGradeText.setText(StringUtils.formatCreditGrade(context, item.user.zmscore));
        } else {
            holder.certificationLayout.setVisibility(View.INVISIBLE);
            holder.creditLayout.setVisibility(View.INVISIBLE);
        }
        holder.answerCountText.setText(item.getTotal());

        // New listeners are made on each bind so that a recycled row acts on the question it shows
        // now.
        holder.avatarView.setOnClickListener(new UserProfileClickListener(this, item));
        holder.messageButton.setOnClickListener(new PrivateChatClickListener(this, item));
        holder.shareButton.setOnClickListener(new QuestionActionClickListener(this, item));

        return convertView;
    }

    /**
     * Empty hook; nothing is released here.
     */
    public void recycleItem(ViewGroup parent, int position, Object item) {

    }


    public void setOnQuestionClickListener(OnQuestionClickListener listener) {
        this.listener = listener;
    }

    /**
     * 接口回调
     */
    public interface OnQuestionClickListener {
        /**
         * Implemented by the host screen to react to the share icon of a question row.
         */
        void onQuestionClick(QuestionItem itemData);

    }

    /**
     * Child views of one question row, cached as the row's tag.
     */
    class QuestionViewHolder {
        public TextView contentText;
        public TextView addressText;
        public TextView userNameText;
        public TextView distanceText;
        public TextView answerCountText;
        public CircleImageView avatarView;
        public LinearLayout certificationLayout;
        public LinearLayout creditLayout;
        public TextView creditGradeText;
        public TextView qiangdanText;
        public ImageView messageButton;
        public ImageView shareButton;
    }
}
