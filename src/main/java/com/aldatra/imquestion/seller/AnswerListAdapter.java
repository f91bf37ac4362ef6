/*
 * Binds the answers to one question into ListView rows showing each answerer's profile, price,
 * text, photo strip and action icons. getView recycles rows through a ViewHolder kept in the row's
 * tag. It then sets badge and icon visibility from the question's solved answer and order state,
 * and from whether the answer belongs to the logged-in user. Each row gets fresh click listeners
 * that hold the adapter and the row's answer and read its activity, question and userRole fields.
 * sendChatMessage, reached from the message icon, opens a RongIM private chat and inserts a rich
 * message about the question. setAnswers and setQuestion replace the backing data, but only
 * setAnswers redraws.
 */
package com.aldatra.imquestion.seller;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvotia.utils.DensityUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.adapter.UploadImageAdapter;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.AnswerItem;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.item.UserItem;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;

import java.util.List;

public class AnswerListAdapter extends BaseAdapter {

    /**
     * Holder of the row currently being bound; getView reassigns it on every call, so it only
     * means something inside that call.
     */
    private ViewHolder holder;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private LayoutInflater inflater;
    /**
     * May be null, in which case getCount reports zero rows; getItem and getView index it
     * directly.
     */
    private List<AnswerItem> answers;
    /**
     * defaultImageOptions (default_image placeholder) serves thumbnails built by createThumbnail,
     * and unknownImageOptions (ic_unknown placeholder) serves avatars; both cache in memory and on
     * disk.
     */
    protected DisplayImageOptions defaultImageOptions;
    protected DisplayImageOptions unknownImageOptions;
    /**
     * activity, question and userRole are package-visible so this package's row listeners can read
     * them; userRole 1 enables the order and profile actions in those listeners.
     */
    Activity activity;
    QuestionItem question;
    int userRole;
    public int clickedIndex;

    /**
     * Stores the caller's list and question references without copying them, so the caller's later
     * changes to that list appear on the next redraw.
     */
    public AnswerListAdapter(Activity activity, List<AnswerItem> answers, QuestionItem question, int userRole) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.answers = answers;
        this.question = question;
        this.userRole = userRole;

        unknownImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_unknown)
                .showImageForEmptyUri(R.drawable.ic_unknown)
                .showImageOnFail(R.drawable.ic_unknown)
                .cacheInMemory(true).cacheOnDisk(true)
                .build();
        defaultImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image).showImageOnFail(R.drawable.default_image)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Callers pass back the same list they mutated, such as the activity's answers after addAll,
     * and notifyDataSetChanged rebinds every visible row.
     */
    public void setAnswers(List<AnswerItem> answers) {
        this.answers = answers;
        notifyDataSetChanged();
    }

    public void destroyItem(ViewGroup collection, int position, Object view) {
    }

    /**
     * Does not redraw; rows pick up the new question the next time getView runs, for example after
     * a following setAnswers.
     */
    public void setQuestion(QuestionItem question) {
        this.question = question;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which lets the adapter exist before any answers load.
        return answers == null ? 0 : answers.size();
    }

    @Override
    public Object getItem(int position) {
        return answers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Child views are inflated and looked up only for a new row; a recycled row brings its
        // ViewHolder back through the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.item_demand_list, parent, false
            );
            holder.userName = (TextView) convertView.findViewById(R.id.tv_demand_user_name);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating_me_service);
            holder.evaluateText = (TextView) convertView.findViewById(R.id.tv_dmand_evaluate);
            holder.dealNum = (TextView) convertView.findViewById(R.id.tv_dmand_deal_num);
            holder.location = (TextView) convertView.findViewById(R.id.tv_demand_location);
            holder.description = (TextView) convertView.findViewById(R.id.tv_dmand_des);
            holder.price = (TextView) convertView.findViewById(R.id.tv_service_price);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.headImage = (CircleImageView) convertView.findViewById(R.id.iv_demand_user_head);
            holder.trueNameBadge = (ImageView) convertView.findViewById(R.id.iv_true_name);
            holder.zhimaBadge = (ImageView) convertView.findViewById(R.id.iv_zhima);
            holder.kingBadge = (ImageView) convertView.findViewById(R.id.iv_king);
            holder.seeBadge = (ImageView) convertView.findViewById(R.id.iv_seeclt);
            holder.serviceLayout = (LinearLayout) convertView.findViewById(R.id.ll_service);
            holder.galleryScroll = (HorizontalScrollView) convertView.findViewById(R.id.hs_gallery);
            holder.imagesGrid = (GridView) convertView.findViewById(R.id.images_grid);
            holder.reportLayout = (LinearLayout) convertView.findViewById(R.id.ll_report);
            holder.messageIcon = (ImageView) convertView.findViewById(R.id.iv_list_message);
            holder.liveIcon = (ImageView) convertView.findViewById(R.id.iv_voide_live);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AnswerItem answer = answers.get(position);
        // kingBadge and seeBadge mark only the answer that question.solve points to, and only in a
        // finished, buyer-checked, timed-out or commented state. For example, solve.id 7 with
        // state WAIT_BUYER_PAY hides both badges on answer 7.
        if (question.solve != null && question.solve.id == answer.id && (question.getOrderState().equals("TRADE_FINISHED")
                || question.getOrderState().equals("TRADE_BUYER_CHECK_OK")
                || question.getOrderState().equals("TRADE_BUYER_CHECK_TIMEOUT")
                || question.getOrderState().equals("TRADE_BUYER_COMMENTED")
                || question.getOrderState().equals("TRADE_SELLER_COMMENTED"))) {
            holder.kingBadge.setVisibility(View.VISIBLE);
            holder.seeBadge.setVisibility(View.VISIBLE);
        } else {
            holder.kingBadge.setVisibility(View.GONE);
            holder.seeBadge.setVisibility(View.GONE);
        }
        holder.userName.setText(answer.getUserName());
        // The real-name and zhima badges show unless the true name is exactly the empty string, so
        // a null true name still shows them.
        if ("".equals(answer.user.getTrue_name())) {
            holder.trueNameBadge.setVisibility(View.GONE);
            holder.zhimaBadge.setVisibility(View.GONE);
        } else {
            holder.trueNameBadge.setVisibility(View.VISIBLE);
            holder.zhimaBadge.setVisibility(View.VISIBLE);
        }
        // Rating, order count and comment count come from answer.user, so each answer needs a
        // user; ReceiveOrderCallback attaches one to answers it adds locally.
        holder.ratingBar.setRating(answer.user.getStar());
        holder.dealNum.setText("月销" + answer.user.getOrderNum() + "笔");
        holder.evaluateText.setText("(" + answer.user.getCommentNum() + "条评价)");
        // The literal text "null" counts as missing content and is replaced by fixed fallback
        // text.
        if (answer.content != null && !"null".equals(answer.content)) {
            holder.description.setText("" + answer.content);
        } else {
            holder.description.setText("很高心能为您服务");
        }
        holder.time.setText(answer.getTime());
        holder.price.setText("" + answer.getPrice());
        if (answer.getUserAvatar() != null && (answer.getUserAvatar().contains("http://") || answer.getUserAvatar().contains("https://"))) {
            imageLoader.displayImage(answer.getUserAvatar(), holder.headImage, unknownImageOptions);
        } else {
            imageLoader.displayImage("http://cms.questions.example/upload/" + answer.getUserAvatar(), holder.headImage, unknownImageOptions);
        }
        holder.location.setText(answer.getDistance());
        UserSession userConfig = UserSession.getInstance(activity);
        // Own answers hide the report and message actions and show the live icon; other users'
        // answers show report and message and hide live.
        if (answer.getUserId() == userConfig.getUserId()) {
            holder.reportLayout.setVisibility(View.GONE);
            holder.messageIcon.setVisibility(View.GONE);
            holder.liveIcon.setVisibility(View.VISIBLE);
        } else {
            holder.reportLayout.setVisibility(View.VISIBLE);
            holder.messageIcon.setVisibility(View.VISIBLE);
            holder.liveIcon.setVisibility(View.GONE);
        }
        // New listeners are created on every bind so each captures the answer now at this
        // position, not the one a recycled row last showed.
        holder.reportLayout.setOnClickListener(new ReportClickListener(this, answer));
        holder.liveIcon.setOnClickListener(new LiveClickListener(this, answer));
        holder.messageIcon.setOnClickListener(new PrivateChatClickListener(this, answer));
        holder.serviceLayout.setOnClickListener(new OrderClickListener(this, answer));
        holder.headImage.setOnClickListener(new UserDetailClickListener(this, answer));
        String imageStr = answer.images;
        // images is a comma-separated list of names. A null or empty value hides the gallery, and
        // so does any value containing "null".
        if (imageStr != null && imageStr.length() > 0) {
            if (imageStr.contains("null")) {
                holder.galleryScroll.setVisibility(View.GONE);
            } else {
                holder.galleryScroll.setVisibility(View.VISIBLE);
                String[] images = imageStr.split(",");
                DisplayMetrics dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                float density = dm.density;
                // The grid is as wide as 110 dp per image so every thumbnail fits in one
                // horizontally scrolling row. For example, 3 images at density 2.0 give a 660 px
                // grid with 200 px columns.
                int gridWidth = (int) (110 * images.length * density);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                holder.imagesGrid.setLayoutParams(params);
                holder.imagesGrid.setColumnWidth((int) (100 * density));
                // The spacing is 10 raw pixels, while the width and columns scale with density.
                holder.imagesGrid.setHorizontalSpacing(10);
                holder.imagesGrid.setStretchMode(GridView.NO_STRETCH);
                // One column per image keeps all thumbnails in a single row.
                holder.imagesGrid.setNumColumns(images.length);
                // A new UploadImageAdapter replaces whatever grid content the recycled row had.
                UploadImageAdapter adapter = new UploadImageAdapter(activity, images);
                holder.imagesGrid.setAdapter(adapter);
            }
        } else {
            holder.galleryScroll.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Builds an 80 dp square, centred container holding a 75 dp image loaded from the upload base
     * URL plus imageStr, with default_image as the placeholder.
     */
    private View createThumbnail(String imageStr) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dpToPx(activity, 80), DensityUtils.dpToPx(activity, 80)));
        layout.setGravity(Gravity.CENTER);

        ImageView imageView = new ImageView(activity);

        imageView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dpToPx(activity, 75), DensityUtils.dpToPx(activity, 75)));
        imageLoader.displayImage("http://cms.questions.example/upload/" + imageStr, imageView, defaultImageOptions);
        layout.addView(imageView);
        return layout;
    }

    /**
     * Cached child views of one item_demand_list row, stored as the row view's tag.
     */
    class ViewHolder {
        public TextView userName;
        public ImageView trueNameBadge;
        public ImageView zhimaBadge;
        public ImageView kingBadge;
        public ImageView seeBadge;
        public RatingBar ratingBar;
        public TextView evaluateText;
        public TextView dealNum;
        public TextView time;
        public TextView description;
        public TextView location;
        public TextView price;
        public CircleImageView headImage;
        public LinearLayout serviceLayout;
        public HorizontalScrollView galleryScroll;
        public GridView imagesGrid;
        public LinearLayout reportLayout;
        public ImageView messageIcon;
        public ImageView liveIcon;
    }

    /**
     * Returns without doing anything when RongIM has no instance or the answer has no user.
     * Otherwise it opens the chat first and then inserts the question message into that
     * conversation.
     */
    void sendChatMessage(AnswerItem answerItem) {
        final UserItem user = answerItem.user;
        if (RongIM.getInstance() == null || user == null)
            return;
        // The provider answers every id with this one answerer's name and avatar; the second
        // argument turns on RongIM's user-info caching.
        RongIM.setUserInfoProvider(new UserInfoProviderImpl(this, user), true);

        String toName = user.getName();
        final UserSession userConfig = UserSession.getInstance(activity);

        // The current user's avatar gets the same scheme check as row avatars before it becomes
        // the sender info that setMessageAttachedUserInfo attaches to messages.
        if (userConfig.getUser().getAvatar() != null && (userConfig.getUser().getAvatar().contains("http://") || userConfig.getUser().getAvatar().contains("https://"))) {
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(String.valueOf(userConfig.getUserId()), userConfig.getUser().getName(),
                    Uri.parse(userConfig.getUser().getAvatar())));
        } else {
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(String.valueOf(userConfig.getUserId()), userConfig.getUser().getName(),
                    Uri.parse("http://cms.questions.example/upload/" + userConfig.getUser().getAvatar())));
        }

        RongIM.getInstance().setMessageAttachedUserInfo(true);
        // The chat title falls back to "hello" when the answerer has no name.
        RongIM.getInstance().startPrivateChat(activity, "" + user.id, TextUtils.isEmpty(toName) ? "hello" : toName);
        String image;
        // The message image is the first "|"-separated question image, or the asker's avatar when
        // there are none. For example, "a.jpg|b.jpg" yields the base URL plus a.jpg.
        if (!TextUtils.isEmpty(question.images)) {
            String[] imgs = question.images.split("\\|");
            image = "http://cms.questions.example/upload/" + imgs[0];
        } else {
            if (question.getUserAvatar() != null && (question.getUserAvatar().contains("http://") || question.getUserAvatar().contains("https://"))) {
                image = question.getUserAvatar();
            } else {
                image = "http://cms.questions.example/upload/" + question.getUserAvatar();
            }
        }
        // The url field carries the question description, or its address when the description is
        // empty.
        String url = question.getDesc().equals("") ? question.getAddr() : question.getDesc();
        RichContentMessage richMsg = RichContentMessage.obtain(question.getContent(), url, image);
        // For example, asker 12 and question 34 give the extra "0*12*questionId=34".
        richMsg.setExtra("0*" + question.getUserId() + "*questionId=" + question.id);
        Message.obtain("" + user.id, Conversation.ConversationType.PRIVATE, richMsg);

        final UserSession userConfig1 = UserSession.getInstance(activity);
        // Stores the message locally in the private conversation with the answerer, with the
        // current user's id as the sender; ChatMessageCallback then records it in the session.
        RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, "" + user.id, "" + userConfig1.getUserId(), richMsg,
                new ChatMessageCallback(this, userConfig1, richMsg, user));
    }
}
