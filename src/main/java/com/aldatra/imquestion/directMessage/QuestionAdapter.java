/*
 * Binds a list of questions to reusable list rows, each showing the question text, address, author
 * avatar and name, answer count, deal state, an optional credit badge and a selection checkbox.
 * Rows are recycled through a ViewHolder stored as the view's tag, so every bind must reset each
 * view it may have changed. Taps on a row's share icon and avatar go to ShareClickListener and
 * AvatarClickListener, which read the adapter's shareListener and context. setItems and
 * setSelectable swap the data or the checkbox mode and redraw all rows.
 */
package com.aldatra.imquestion.directMessage;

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
import com.aldatra.imquestion.item.QuestionItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {
    private List<QuestionItem> items;
    private LayoutInflater inflater;
    /**
     * Holds the holder of the row being bound; getView reassigns it at the start of each call, so
     * its value between calls means nothing.
     */
    private ViewHolder holder;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Receives share taps; it must be set through setShareListener before any share icon is
     * tapped, or ShareClickListener throws NullPointerException.
     */
    OnShareListener shareListener;

    private KeyWordView.OnChangeListener keyWordListener;

    public interface OnShareListener {
        void onShare(QuestionItem item);
    }

    /**
     * Used both to inflate rows and by AvatarClickListener to start the profile activity.
     */
    Context context;

    protected DisplayImageOptions displayOptions;

    private boolean selectable;

    public QuestionAdapter(Context context, List<QuestionItem> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_unknown) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.ic_unknown) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.ic_unknown) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .build(); // 创建配置过得DisplayImageOption对象
        this.items = items;
    }

    /**
     * Keeps the list by reference, so later changes to that same list appear after the next
     * notifyDataSetChanged.
     */
    public void setItems(List<QuestionItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }


    public void destroyItem(ViewGroup container, int position, Object object) {

    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated and its child views are looked up once; recycled rows reuse those
        // lookups through the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_question_view, parent,
                    false);
            holder.tvKeyWordName = (TextView) view.findViewById(R.id.tv_key_word_name);
            holder.tvLocationAddress = (TextView) view.findViewById(R.id.tv_location_address);
            holder.tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
            holder.tvLocationDistance = (TextView) view.findViewById(R.id.tv_location_distance);
            holder.tvAnswerNumber = (TextView) view.findViewById(R.id.tv_answer_number);
            holder.tvCreditGrade = (TextView) view.findViewById(R.id.tv_credit_grade);
            holder.tvIsQiangdan = (TextView) view.findViewById(R.id.tv_is_qiangdan);
            holder.ivUserHead = (CircleImageView) view.findViewById(R.id.iv_user_head);
            holder.ivShare = (ImageView) view.findViewById(R.id.iv_share);
            holder.llCertification = (LinearLayout) view.findViewById(R.id.ll_certification);
            holder.llCreditGood = (LinearLayout) view.findViewById(R.id.ll_credit_good);
            holder.itemCb = (CheckBox) view.findViewById(R.id.item_cb);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final QuestionItem item = items.get(position);

        holder.tvKeyWordName.setText(item.getContent());
        holder.tvLocationAddress.setText(item.getAddr());
        // An avatar value containing an http or https scheme anywhere is loaded as is; any other
        // value is appended to a fixed upload base URL.
        if (items.get(position).getUserAvatar() != null && (items.get(position).getUserAvatar().contains("http://") || items.get(position).getUserAvatar().contains("https://"))) {

            imageLoader.displayImage(item.getUserAvatar(), holder.ivUserHead);
        } else {
            imageLoader.displayImage("http://cms.example/upload/" + items.get(position).getUserAvatar(), holder.ivUserHead);
        }

        holder.tvUserName.setText(items.get(position).getUserName());
        // Any non-null order state marks the question as closed ("已成交"); a null state marks it
        // open.
        if (items.get(position).getOrderState() != null) {
            holder.tvIsQiangdan.setText("已成交");
        } else {
            holder.tvIsQiangdan.setText("未成交");
        }

        // Authors whose true name is empty or null get both the certification and credit blocks
        // hidden, still taking up layout space because INVISIBLE is used rather than GONE.
        if ("".equals(items.get(position).getUserTrueName()) || items.get(position).getUserTrueName() == null) {
            holder.llCertification.setVisibility(View.INVISIBLE);
            holder.llCreditGood.setVisibility(View.INVISIBLE);
        } else {
            // recycled rows may have been hidden for another item
            holder.llCertification.setVisibility(View.VISIBLE);
            holder.llCreditGood.setVisibility(View.VISIBLE);
            holder.tvCreditGrade.setText(StringUtils.formatCreditGrade(context, items.get(position).user.zmscore));
        }

        holder.tvAnswerNumber.setText(items.get(position).getTotal());
        // New listeners are made on each bind because a recycled row must act on the item it now
        // shows, not the one it first displayed.
        holder.ivShare.setOnClickListener(new ShareClickListener(this, item));
        holder.ivUserHead.setOnClickListener(new AvatarClickListener(this, item));
        if (selectable) {
            holder.itemCb.setVisibility(View.VISIBLE);
        } else {
            holder.itemCb.setVisibility(View.GONE);
        }
        // Set on every bind, even while the checkbox is hidden, so a recycled row never shows
        // another item's checked state.
        holder.itemCb.setChecked(item.isChecked);
        return view;
    }

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    class ViewHolder {

        public TextView tvKeyWordName;
        public TextView tvLocationAddress;
        public TextView tvUserName;
        public TextView tvLocationDistance;
        public TextView tvAnswerNumber;
        public CircleImageView ivUserHead;
        public ImageView ivShare;
        public LinearLayout llCertification;
        public LinearLayout llCreditGood;
        public TextView tvCreditGrade;
        public TextView tvIsQiangdan;
        public CheckBox itemCb;

    }
}
